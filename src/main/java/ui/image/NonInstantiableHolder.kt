package ui.image

/**
 * A holder class can not be instantiated or inherited
 */
class NonInstantiableHolder private constructor()
