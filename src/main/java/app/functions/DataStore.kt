package app.functions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's preferences data store (event settings). */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "event_settings")
