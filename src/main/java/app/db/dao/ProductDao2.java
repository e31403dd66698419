/*
 * Declares Measure data access on top of BaseDao<Measure>: observed and one-shot reads of all
 * rows, single-row lookups by a key, and one update driven by a MeasureType value.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Measure;

import com.mivano.core.models.enums.MeasureType;

import java.util.List;

public interface ProductDao2 extends BaseDao<Measure> {
    LiveData<List<Measure>> observeAll();

      Measure findByCode(String code);

      Measure findByName(String name);

      List<Measure> getAll();

      Measure getById(int id);

      void updateMeasureType(MeasureType measureType);
}
