/*
 * Empty abstract RoomDatabase subclass; AppDatabaseTest_Impl supplies its schema for the kkms
 * table.
 */
package com.mivano.data.base;

import androidx.room.RoomDatabase;

public abstract class AppDatabaseTest extends RoomDatabase {

}
