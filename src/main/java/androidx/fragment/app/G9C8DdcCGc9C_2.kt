package androidx.fragment.app

// R8-relocated kotlin.NoWhenBranchMatchedException.
class G9C8DdcCGc9C_2 : NoWhenBranchMatchedException()
