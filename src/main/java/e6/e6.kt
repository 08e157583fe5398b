package e6

/** FieldDescriptor: a the name, b the properties keyed by annotation type. */
class FieldDescriptor(@JvmField val a: String?, @JvmField val b: Map<*, *>)
