package j2

/** CreationExtras. */
abstract class CreationExtras
