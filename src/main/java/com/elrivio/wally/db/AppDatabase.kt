package com.elrivio.wally.db

import n.w.i

/**
 * Database class.
 */
abstract class AppDatabase: i()
