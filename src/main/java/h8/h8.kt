package h8

enum class a_2 { COROUTINE_SUSPENDED }
