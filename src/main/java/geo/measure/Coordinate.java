/*
 * Common contract for positions that can be expressed as MGRS, UTM grid or latitude/longitude.
 */
package geo.measure;

public interface Coordinate {

    Mgrs toMgrs();

    GridPosition toUtm();

    LatLon toLatLon();

}
