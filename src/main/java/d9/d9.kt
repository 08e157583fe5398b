package d9

/** CoroutineScope of the share plugin. */
class CoroutineScope
