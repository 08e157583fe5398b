/*
 * Declares an empty class with no members.
 */
package j4

class g_2
