package ads.report

/**
 * Runs one uploadAll pass over stored records, with isNewAdReport false.
 */
suspend fun yieldStep(uploader: AdUploader) {
    uploader.uploadAll(isNewAdReport = false)
}
