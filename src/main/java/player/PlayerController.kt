package player

// The player view model under the name the notification observers use.
typealias PlayerController = viewmodel.PlayerViewModel
