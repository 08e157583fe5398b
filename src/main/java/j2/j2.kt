package j2

/** CreationExtras. */
abstract class b_2
