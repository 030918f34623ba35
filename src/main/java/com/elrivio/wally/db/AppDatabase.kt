package com.elrivio.wally.db

import androidx.room.RoomDatabase

/**
 * Database class.
 */
abstract class AppDatabase: RoomDatabase()
