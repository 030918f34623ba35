package app.model

/**
 * Action applied to an item
 */
enum class ItemAction {
    /**
     * Constant names are lowercase, so name and valueOf use this exact spelling.
     */
    create,
    update,
    delete,
    left
}
