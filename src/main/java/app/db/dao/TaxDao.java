/*
 * Declares Tax reads on top of BaseDao's writes: observable and plain lists, plus lookups by id,
 * code and tax type.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Tax;

import com.mivano.core.models.enums.TaxType;

import java.util.List;

public interface TaxDao extends BaseDao<Tax> {

    LiveData<List<Tax>> getAll();

    List<Tax> getList();

    Tax getById(int id);

    Tax getByName(String taxCode);

    List<Tax> getByTaxType(TaxType taxType);

}
