/*
 * Data access for the single shift-settings row, read once or observed as LiveData.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.settings.ShiftSettings;

public interface AppSettingsDao extends BaseDao<ShiftSettings>, SalesDao {
    ShiftSettings get();

    LiveData<ShiftSettings> getStatusLiveData();
}
