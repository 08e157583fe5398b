package e6

/** FieldDescriptor: a the name, b the properties keyed by annotation type. */
class FieldDescriptor(@JvmField val name: String?, @JvmField val properties: Map<*, *>)
