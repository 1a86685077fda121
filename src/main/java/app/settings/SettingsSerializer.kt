/*
 * Plugs the settings proto into DataStore. The default instance serves when no data exists yet,
 * and bytes that fail to parse are rethrown as CorruptionException.
 */
package app.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the settings file as a SettingsProto message.
 */
object SettingsSerializer : Serializer<SettingsProto> {
    override val defaultValue: SettingsProto = SettingsProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SettingsProto =
        try {
            SettingsProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // CorruptionException lets a configured DataStore corruption handler replace the data
            // instead of the raw parse error surfacing.
            throw CorruptionException("Cannot read settings.", exception)
        }

    override suspend fun writeTo(t: SettingsProto, output: OutputStream) = t.writeTo(output)
}
