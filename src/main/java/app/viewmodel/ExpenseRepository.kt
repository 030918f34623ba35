/*
 * Open base holding the API service for subclasses such as GroupRepository.
 */
package app.viewmodel

import app.network.ApiService

open class ExpenseRepository(val apiService: ApiService)
