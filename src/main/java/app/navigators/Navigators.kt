package app.navigators

// androidx.navigation.fragment DialogFragmentNavigator.
typealias ManagerNavigator = androidx.navigation.fragment.DialogFragmentNavigator

// androidx.navigation.fragment FragmentNavigator.
typealias ContainerNavigator = androidx.navigation.fragment.FragmentNavigator
