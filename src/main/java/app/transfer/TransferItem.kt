package app.transfer

// The song being added to a playlist: the one ExtendedTransferRecord.
typealias TransferItem = ExtendedTransferRecord
