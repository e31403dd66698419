package app.db.dao;

import app.settings.ShiftSettings;

/**
 * Read access to the shift settings row; AppSettingsDao is the full DAO.
 */
public interface SalesDao {
    ShiftSettings get();
}
