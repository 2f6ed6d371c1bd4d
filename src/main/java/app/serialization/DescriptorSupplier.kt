package app.serialization

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Supplies the descriptor of one JSON element serializer, selected by [id] (2 to 6).
 */
class DescriptorSupplier(@JvmField val id: Int) : () -> SerialDescriptor {
    /**
     * There is no range check: any id other than 2 to 5, such as 0, 1 or 7, yields the JsonArray
     * descriptor.
     */
    override fun invoke(): SerialDescriptor = when (id) {
        2 -> JsonPrimitive.serializer().descriptor
        3 -> JsonNull.serializer().descriptor
        // The JsonLiteral serializer is library-private; its descriptor is this one.
        4 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        5 -> JsonObject.serializer().descriptor
        else -> JsonArray.serializer().descriptor
    }
}
