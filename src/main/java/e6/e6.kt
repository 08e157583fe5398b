package e6

/** A field name, with its properties keyed by annotation type. */
class FieldDescriptor(@JvmField val name: String?, @JvmField val properties: Map<*, *>)
