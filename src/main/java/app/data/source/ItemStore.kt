/*
 * Suspending storage contract that saves and returns lists of User items.
 */
package app.data.source

import app.expense.model.User

interface ItemStore {
    suspend fun saveItems(items: List<User>)

    suspend fun getItems(): List<User>
}
