/*
 * Stores Client records in a clients table of 45 columns and reads them back. The nested
 * LastState, its CurrentWorkSession and that session's ZReportResultObjectDto are flattened into
 * prefixed columns, and their object or list parts are kept as JSON text. The constructor prepares
 * an insert adapter, an update adapter and a shared delete-all statement on the given
 * RoomDatabase. insert, update and clear run these between beginTransaction and endTransaction,
 * while delete compiles its own statement per call. get, findById and observeCurrent share one
 * mapping that builds the innermost object first and wraps it outward, so bind positions, column
 * names and cursor reads must stay in step.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.google.gson.Gson;

import app.db.converter.JsonConverter;
import app.db.entity.Client;
import app.db.entity.KeyValue;
import app.text.TextHelpers;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.ZReportResultObjectDto;
import com.mivano.core.models.dtos.xmls.performInitialization.CurrentWorkSession;
import com.mivano.core.models.dtos.xmls.performInitialization.LastState;
import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.InitialAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TotalResultDto;


import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ClientDaoImpl implements SessionDao {

    /**
     * Every statement in this class is compiled against this database and every transaction is
     * opened on it. Its invalidation tracker is what reruns the query behind observeCurrent when
     * the clients table changes.
     */
    public final RoomDatabase __db;
    /**
     * Writes a whole Client into one row. The bind order in its bind() follows the column order of
     * its SQL.
     */
    public final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

    /**
     * Runs the UPDATE OR REPLACE built in the constructor for one Client. Its bind() fills 46
     * positions: the 45 column values, then the id again for the WHERE clause. A Client whose id
     * matches no row therefore leaves the table as it was.
     */
    public final EntityDeletionOrUpdateAdapter<Client> __updateAdapterOfClient;
    /**
     * Holds the fixed delete-all SQL for clear(). clear() borrows the compiled form with acquire()
     * and hands it back with release(). While the borrowed statement is not back, a further
     * acquire() builds a separate statement rather than reusing this one.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Used only on the read paths to turn stored text back into objects. The write paths call
     * static JsonConverter methods or a fresh Gson for each value instead.
     */
    public final JsonConverter __converters = new JsonConverter();

    /**
     * The constructor only creates the three statement holders. No SQL is compiled or executed
     * here, because the adapters and the shared statement compile their createQuery() text when
     * they are first acquired.
     */
    public ClientDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery() supplies the SQL and bind() fills its 45 parameters from one Client.
        this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
            // The column list and the placeholders are positional, so the Nth column name receives
            // whatever bind() puts at position N. Example: swapping `rnm` and `serialNumber` here
            // without the same swap in bind() would store each value in the other's column without
            // any error.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `clients` (`id`,`clientAreaContext`,`rnm`,`serialNumber`,`taxPayer`,`taxRegime`,`inn`,`taxation`,`department`,`cashDeskCode`,`address`,`settings`,`serialNumberType`,`shortAddress`,`lastState_tradeDocumentNumber`,`lastState_serviceOperationDocumentNumber`,`lastState_xReportNumber`,`lastState_operationDateTime`,`lastState_initialAccumulationsDto`,`lastState_workSession_kKMCashDeskCode`,`lastState_workSession_number`,`lastState_workSession_openingDateTime`,`lastState_workSession_closureDateTime`,`lastState_workSession_closureRequestDateTime`,`lastState_workSession_isClosureSynchronized`,`lastState_workSession_workSession_kkmCashDeskCode`,`lastState_workSession_workSession_kkmAddress`,`lastState_workSession_workSession_kkmRNM`,`lastState_workSession_workSession_kkmSerialNumber`,`lastState_workSession_workSession_taxPayerName`,`lastState_workSession_workSession_taxPayerINN`,`lastState_workSession_workSession_taxPayerAddress`,`lastState_workSession_workSession_reportNumber`,`lastState_workSession_workSession_workSessionNumber`,`lastState_workSession_workSession_creationDateTime`,`lastState_workSession_workSession_sections`,`lastState_workSession_workSession_sectionsTotal`,`lastState_workSession_workSession_totalResult`,`lastState_workSession_workSession_taxes`,`lastState_workSession_workSession_startWorkSessionAccumulations`,`lastState_workSession_workSession_operations`,`lastState_workSession_workSession_serviceOperations`,`lastState_workSession_workSession_cashSum`,`lastState_workSession_workSession_revenue`,`lastState_workSession_workSession_endWorkSessionAccumulations`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 14 come from Client itself, 15 to 19 from LastState, 20 to 25 from
            // CurrentWorkSession and 26 to 45 from the Z report object. A null nested object is
            // not an error: its range goes to TextHelpers.bindNulls and bindNull, so all 45
            // positions are handed over whichever branch runs.
            @Override
            public void bind(SupportSQLiteStatement stmt, Client value) {
                // id is bound with no null test, unlike the text columns that follow. The read
                // paths take it back with getInt into an int.
                stmt.bindLong(1, value.id);
                // Each text field follows this pattern. A null field is bound as SQL NULL and
                // anything else is bound as the same text, so the getString calls on the read
                // paths give back either null or that text.
                final String _tmpClientAreaContext = value.clientAreaContext;
                if (_tmpClientAreaContext == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmpClientAreaContext);
                }
                final String _tmpRnm = value.rnm;
                if (_tmpRnm == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpRnm);
                }
                final String _tmpSerialNumber = value.serialNumber;
                if (_tmpSerialNumber == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpSerialNumber);
                }
                final String _tmpTaxPayer = value.taxPayer;
                if (_tmpTaxPayer == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmpTaxPayer);
                }
                // taxRegime, like id, is bound as a number without a null test, and the readers
                // take it back with getInt.
                stmt.bindLong(6, value.taxRegime);
                final String _tmpInn = value.inn;
                if (_tmpInn == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmpInn);
                }
                final String _tmpTaxation = value.taxation;
                if (_tmpTaxation == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmpTaxation);
                }
                final String _tmpDepartment = value.department;
                if (_tmpDepartment == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmpDepartment);
                }
                final String _tmpCashDeskCode = value.cashDeskCode;
                if (_tmpCashDeskCode == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmpCashDeskCode);
                }
                final String _tmpAddress = value.address;
                if (_tmpAddress == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmpAddress);
                }
                // settings is turned into JSON with a new Gson instance for this call. On the read
                // side the text goes through __converters.fromJsonInvoice, so the JSON shape that
                // Gson writes for KeyValue must be one that reader accepts.
                final KeyValue _tmpSettings = value.settings;
                final String _tmp = new Gson().toJson(_tmpSettings);
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                final String _tmpSerialNumberType = value.serialNumberType;
                if (_tmpSerialNumberType == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmpSerialNumberType);
                }
                final String _tmpShortAddress = value.shortAddress;
                if (_tmpShortAddress == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmpShortAddress);
                }
                // LastState decides positions 15 to 45. When it is present, the three counters at
                // 15 to 17 are bound as numbers with no null case. The readers treat LastState as
                // absent only when all 31 of its columns are NULL, so these numbers make a stored
                // LastState come back non-null.
                final LastState _tmpLastState = value.lastState;
                if (_tmpLastState != null) {
                    stmt.bindLong(15, _tmpLastState.getTradeDocumentNumber());
                    stmt.bindLong(16, _tmpLastState.getServiceOperationDocumentNumber());
                    stmt.bindLong(17, _tmpLastState.getXReportNumber());
                    if (_tmpLastState.getOperationDateTime() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpLastState.getOperationDateTime());
                    }
                    // The initial accumulations object is written as Gson JSON at position 19. The
                    // readers parse it back with fromJsonInitialAccumulations.
                    final InitialAccumulationsDto _tmpInitialAccumulationsDto = _tmpLastState.getInitialAccumulationsDto();
                    final String _tmp_1 = new Gson().toJson(_tmpInitialAccumulationsDto);
                    if (_tmp_1 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmp_1);
                    }
                    // The work session owns positions 20 to 45. Its number at 21 and its closure
                    // flag at 25 are bound as numbers whenever the session is present. A stored
                    // session therefore keeps at least two non-NULL columns and reads back as a
                    // session rather than as null.
                    final CurrentWorkSession _tmpCurrentWorkSession = _tmpLastState.getCurrentWorkSession();
                    if (_tmpCurrentWorkSession != null) {
                        if (_tmpCurrentWorkSession.getKKMCashDeskCode() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, _tmpCurrentWorkSession.getKKMCashDeskCode());
                        }
                        stmt.bindLong(21, _tmpCurrentWorkSession.getNumber());
                        if (_tmpCurrentWorkSession.getOpeningDateTime() == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, _tmpCurrentWorkSession.getOpeningDateTime());
                        }
                        if (_tmpCurrentWorkSession.getClosureDateTime() == null) {
                            stmt.bindNull(23);
                        } else {
                            stmt.bindString(23, _tmpCurrentWorkSession.getClosureDateTime());
                        }
                        if (_tmpCurrentWorkSession.getClosureRequestDateTime() == null) {
                            stmt.bindNull(24);
                        } else {
                            stmt.bindString(24, _tmpCurrentWorkSession.getClosureRequestDateTime());
                        }
                        final int _tmp_2;
                        // The flag is stored as an integer, 1 for true and 0 for false. The
                        // readers turn it back with != 0, so 1 gives true and 0 gives false.
                        _tmp_2 = _tmpCurrentWorkSession.isClosureSynchronized() ? 1 : 0;
                        stmt.bindLong(25, _tmp_2);
                        // The Z report fills positions 26 to 45. reportNumber, workSessionNumber,
                        // cashSum and revenue at 33, 34, 43 and 44 are bound as numbers with no
                        // null case. This keeps a stored report from looking like an absent one
                        // when it is read.
                        final ZReportResultObjectDto _tmpZReport = _tmpCurrentWorkSession.getZReport();
                        if (_tmpZReport != null) {
                            if (_tmpZReport.getKkmCashDeskCode() == null) {
                                stmt.bindNull(26);
                            } else {
                                stmt.bindString(26, _tmpZReport.getKkmCashDeskCode());
                            }
                            if (_tmpZReport.getKkmAddress() == null) {
                                stmt.bindNull(27);
                            } else {
                                stmt.bindString(27, _tmpZReport.getKkmAddress());
                            }
                            if (_tmpZReport.getKkmRNM() == null) {
                                stmt.bindNull(28);
                            } else {
                                stmt.bindString(28, _tmpZReport.getKkmRNM());
                            }
                            if (_tmpZReport.getKkmSerialNumber() == null) {
                                stmt.bindNull(29);
                            } else {
                                stmt.bindString(29, _tmpZReport.getKkmSerialNumber());
                            }
                            if (_tmpZReport.getTaxPayerName() == null) {
                                stmt.bindNull(30);
                            } else {
                                stmt.bindString(30, _tmpZReport.getTaxPayerName());
                            }
                            if (_tmpZReport.getTaxPayerINN() == null) {
                                stmt.bindNull(31);
                            } else {
                                stmt.bindString(31, _tmpZReport.getTaxPayerINN());
                            }
                            if (_tmpZReport.getTaxPayerAddress() == null) {
                                stmt.bindNull(32);
                            } else {
                                stmt.bindString(32, _tmpZReport.getTaxPayerAddress());
                            }
                            stmt.bindLong(33, _tmpZReport.getReportNumber());
                            stmt.bindLong(34, _tmpZReport.getWorkSessionNumber());
                            if (_tmpZReport.getCreationDateTime() == null) {
                                stmt.bindNull(35);
                            } else {
                                stmt.bindString(35, _tmpZReport.getCreationDateTime());
                            }
                            // sections is written by the static JsonConverter.toJsonSections and
                            // read by __converters.fromJsonSections. The sectionsTotal, taxes,
                            // operations and serviceOperations columns below are paired the same
                            // way, so a format change to a writer needs the matching change to its
                            // reader.
                            final String _tmp_3 = JsonConverter.toJsonSections(_tmpZReport.getSections());
                            if (_tmp_3 == null) {
                                stmt.bindNull(36);
                            } else {
                                stmt.bindString(36, _tmp_3);
                            }
                            final String _tmp_4 = JsonConverter.toJsonSectionsTotal(_tmpZReport.getSectionsTotal());
                            if (_tmp_4 == null) {
                                stmt.bindNull(37);
                            } else {
                                stmt.bindString(37, _tmp_4);
                            }
                            // totalResult and the start and end accumulations are written with
                            // Gson. They are read with fromJsonTotalResult,
                            // fromJsonStartWorkSessionAccumulations and fromJsonEndWorkSession, so
                            // each writer and reader pair must agree on the format.
                            final TotalResultDto _tmpTotalResult = _tmpZReport.getTotalResult();
                            final String _tmp_5 = new Gson().toJson(_tmpTotalResult);
                            if (_tmp_5 == null) {
                                stmt.bindNull(38);
                            } else {
                                stmt.bindString(38, _tmp_5);
                            }
                            final String _tmp_6 = JsonConverter.toJsonTaxesViews(_tmpZReport.getTaxes());
                            if (_tmp_6 == null) {
                                stmt.bindNull(39);
                            } else {
                                stmt.bindString(39, _tmp_6);
                            }
                            final StartWorkSessionAccumulationsDto _tmpStartWorkSessionAccumulations = _tmpZReport.getStartWorkSessionAccumulations();
                            final String _tmp_7 = new Gson().toJson(_tmpStartWorkSessionAccumulations);
                            if (_tmp_7 == null) {
                                stmt.bindNull(40);
                            } else {
                                stmt.bindString(40, _tmp_7);
                            }
                            final String _tmp_8 = JsonConverter.toJsonOperations(_tmpZReport.getOperations());
                            if (_tmp_8 == null) {
                                stmt.bindNull(41);
                            } else {
                                stmt.bindString(41, _tmp_8);
                            }
                            final String _tmp_9 = JsonConverter.toJsonServiceOperations(_tmpZReport.getServiceOperations());
                            if (_tmp_9 == null) {
                                stmt.bindNull(42);
                            } else {
                                stmt.bindString(42, _tmp_9);
                            }
                            // cashSum and revenue are bound as REAL values with bindDouble and
                            // read back with getDouble, so they keep their fractional part.
                            // Example: 1250.75 goes in and comes out as 1250.75.
                            stmt.bindDouble(43, _tmpZReport.getCashSum());
                            stmt.bindDouble(44, _tmpZReport.getRevenue());
                            final EndWorkSessionAccumulationsDto _tmpEndWorkSessionAccumulations = _tmpZReport.getEndWorkSessionAccumulations();
                            final String _tmp_10 = new Gson().toJson(_tmpEndWorkSessionAccumulations);
                            if (_tmp_10 == null) {
                                stmt.bindNull(45);
                            } else {
                                stmt.bindString(45, _tmp_10);
                            }
                        } else {
                            // There is no Z report here. These five calls pass positions 26 to 45
                            // to TextHelpers.bindNulls four at a time, covering the report's 20
                            // positions once each: 26–29, 30–33, 34–37, 38–41 and 42–45.
                            TextHelpers.bindNulls(stmt, 26, 27, 28, 29);
                            TextHelpers.bindNulls(stmt, 30, 31, 32, 33);
                            TextHelpers.bindNulls(stmt, 34, 35, 36, 37);
                            TextHelpers.bindNulls(stmt, 38, 39, 40, 41);
                            TextHelpers.bindNulls(stmt, 42, 43, 44, 45);
                        }
                    } else {
                        // There is no work session here. The six bindNulls calls cover 20 to 43
                        // and the two bindNull calls cover 44 and 45, so every position from 20 to
                        // 45, the report's range included, is handed over once.
                        TextHelpers.bindNulls(stmt, 20, 21, 22, 23);
                        TextHelpers.bindNulls(stmt, 24, 25, 26, 27);
                        TextHelpers.bindNulls(stmt, 28, 29, 30, 31);
                        TextHelpers.bindNulls(stmt, 32, 33, 34, 35);
                        TextHelpers.bindNulls(stmt, 36, 37, 38, 39);
                        TextHelpers.bindNulls(stmt, 40, 41, 42, 43);
                        stmt.bindNull(44);
                        stmt.bindNull(45);
                    }
                } else {
                    // LastState is null here. Seven bindNulls calls cover 15 to 42 and the three
                    // bindNull calls cover 43 to 45, which hands over all 31 nested positions. If
                    // a column is added to the nested range, this list and its counterparts in the
                    // inner branches need the new position too.
                    TextHelpers.bindNulls(stmt, 15, 16, 17, 18);
                    TextHelpers.bindNulls(stmt, 19, 20, 21, 22);
                    TextHelpers.bindNulls(stmt, 23, 24, 25, 26);
                    TextHelpers.bindNulls(stmt, 27, 28, 29, 30);
                    TextHelpers.bindNulls(stmt, 31, 32, 33, 34);
                    TextHelpers.bindNulls(stmt, 35, 36, 37, 38);
                    TextHelpers.bindNulls(stmt, 39, 40, 41, 42);
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                }
            }
        };
        new AtomicBoolean(false);
        // Uses the same column mapping as the insert adapter, but as an UPDATE keyed on id. Its
        // bind() repeats the insert adapter's bind() for positions 1 to 45, so a change to one
        // must be copied to the other, or insert and update will store the same Client
        // differently.
        this.__updateAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a uniqueness constraint with the new
                // values is deleted instead of failing the update. id appears both in SET and in
                // WHERE, and both placeholders are bound from value.id, so the key of the updated
                // row does not change.
                return "UPDATE OR REPLACE `clients` SET `id` = ?,`clientAreaContext` = ?,`rnm` = ?,`serialNumber` = ?,`taxPayer` = ?,`taxRegime` = ?,`inn` = ?,`taxation` = ?,`department` = ?,`cashDeskCode` = ?,`address` = ?,`settings` = ?,`serialNumberType` = ?,`shortAddress` = ?,`lastState_tradeDocumentNumber` = ?,`lastState_serviceOperationDocumentNumber` = ?,`lastState_xReportNumber` = ?,`lastState_operationDateTime` = ?,`lastState_initialAccumulationsDto` = ?,`lastState_workSession_kKMCashDeskCode` = ?,`lastState_workSession_number` = ?,`lastState_workSession_openingDateTime` = ?,`lastState_workSession_closureDateTime` = ?,`lastState_workSession_closureRequestDateTime` = ?,`lastState_workSession_isClosureSynchronized` = ?,`lastState_workSession_workSession_kkmCashDeskCode` = ?,`lastState_workSession_workSession_kkmAddress` = ?,`lastState_workSession_workSession_kkmRNM` = ?,`lastState_workSession_workSession_kkmSerialNumber` = ?,`lastState_workSession_workSession_taxPayerName` = ?,`lastState_workSession_workSession_taxPayerINN` = ?,`lastState_workSession_workSession_taxPayerAddress` = ?,`lastState_workSession_workSession_reportNumber` = ?,`lastState_workSession_workSession_workSessionNumber` = ?,`lastState_workSession_workSession_creationDateTime` = ?,`lastState_workSession_workSession_sections` = ?,`lastState_workSession_workSession_sectionsTotal` = ?,`lastState_workSession_workSession_totalResult` = ?,`lastState_workSession_workSession_taxes` = ?,`lastState_workSession_workSession_startWorkSessionAccumulations` = ?,`lastState_workSession_workSession_operations` = ?,`lastState_workSession_workSession_serviceOperations` = ?,`lastState_workSession_workSession_cashSum` = ?,`lastState_workSession_workSession_revenue` = ?,`lastState_workSession_workSession_endWorkSessionAccumulations` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Client value) {
                // This position 1 is the SET id value. The WHERE id at position 46 is bound at the
                // very end of this method from the same field.
                stmt.bindLong(1, value.id);
                final String _tmpClientAreaContext = value.clientAreaContext;
                if (_tmpClientAreaContext == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmpClientAreaContext);
                }
                final String _tmpRnm = value.rnm;
                if (_tmpRnm == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpRnm);
                }
                final String _tmpSerialNumber = value.serialNumber;
                if (_tmpSerialNumber == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpSerialNumber);
                }
                final String _tmpTaxPayer = value.taxPayer;
                if (_tmpTaxPayer == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmpTaxPayer);
                }
                stmt.bindLong(6, value.taxRegime);
                final String _tmpInn = value.inn;
                if (_tmpInn == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmpInn);
                }
                final String _tmpTaxation = value.taxation;
                if (_tmpTaxation == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmpTaxation);
                }
                final String _tmpDepartment = value.department;
                if (_tmpDepartment == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmpDepartment);
                }
                final String _tmpCashDeskCode = value.cashDeskCode;
                if (_tmpCashDeskCode == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmpCashDeskCode);
                }
                final String _tmpAddress = value.address;
                if (_tmpAddress == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmpAddress);
                }
                // Settings again go through a fresh Gson instance, matching the insert adapter, so
                // rows written by insert and by update carry the same JSON shape and one reader
                // serves both.
                final KeyValue _tmpSettings = value.settings;
                final String _tmp = new Gson().toJson(_tmpSettings);
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                final String _tmpSerialNumberType = value.serialNumberType;
                if (_tmpSerialNumberType == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmpSerialNumberType);
                }
                final String _tmpShortAddress = value.shortAddress;
                if (_tmpShortAddress == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmpShortAddress);
                }
                // update sets all 45 columns, so a Client whose lastState is null does not keep
                // the stored nested state. Its columns take whatever the else branch below binds,
                // and a later read then yields a Client with lastState null.
                final LastState _tmpLastState = value.lastState;
                if (_tmpLastState != null) {
                    stmt.bindLong(15, _tmpLastState.getTradeDocumentNumber());
                    stmt.bindLong(16, _tmpLastState.getServiceOperationDocumentNumber());
                    stmt.bindLong(17, _tmpLastState.getXReportNumber());
                    if (_tmpLastState.getOperationDateTime() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpLastState.getOperationDateTime());
                    }
                    final InitialAccumulationsDto _tmpInitialAccumulationsDto = _tmpLastState.getInitialAccumulationsDto();
                    final String _tmp_1 = new Gson().toJson(_tmpInitialAccumulationsDto);
                    if (_tmp_1 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmp_1);
                    }
                    // The session branch mirrors the insert adapter: a present session binds 20 to
                    // 25 and then decides 26 to 45 from its Z report. An absent session hands over
                    // the whole 20 to 45 range.
                    final CurrentWorkSession _tmpCurrentWorkSession = _tmpLastState.getCurrentWorkSession();
                    if (_tmpCurrentWorkSession != null) {
                        if (_tmpCurrentWorkSession.getKKMCashDeskCode() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, _tmpCurrentWorkSession.getKKMCashDeskCode());
                        }
                        stmt.bindLong(21, _tmpCurrentWorkSession.getNumber());
                        if (_tmpCurrentWorkSession.getOpeningDateTime() == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, _tmpCurrentWorkSession.getOpeningDateTime());
                        }
                        if (_tmpCurrentWorkSession.getClosureDateTime() == null) {
                            stmt.bindNull(23);
                        } else {
                            stmt.bindString(23, _tmpCurrentWorkSession.getClosureDateTime());
                        }
                        if (_tmpCurrentWorkSession.getClosureRequestDateTime() == null) {
                            stmt.bindNull(24);
                        } else {
                            stmt.bindString(24, _tmpCurrentWorkSession.getClosureRequestDateTime());
                        }
                        final int _tmp_2;
                        _tmp_2 = _tmpCurrentWorkSession.isClosureSynchronized() ? 1 : 0;
                        stmt.bindLong(25, _tmp_2);
                        // The Z report branch binds the same converters to the same positions as
                        // in the insert adapter: static JsonConverter writers for sections,
                        // sectionsTotal, taxes, operations and serviceOperations, and Gson for
                        // totalResult and both accumulation objects.
                        final ZReportResultObjectDto _tmpZReport = _tmpCurrentWorkSession.getZReport();
                        if (_tmpZReport != null) {
                            if (_tmpZReport.getKkmCashDeskCode() == null) {
                                stmt.bindNull(26);
                            } else {
                                stmt.bindString(26, _tmpZReport.getKkmCashDeskCode());
                            }
                            if (_tmpZReport.getKkmAddress() == null) {
                                stmt.bindNull(27);
                            } else {
                                stmt.bindString(27, _tmpZReport.getKkmAddress());
                            }
                            if (_tmpZReport.getKkmRNM() == null) {
                                stmt.bindNull(28);
                            } else {
                                stmt.bindString(28, _tmpZReport.getKkmRNM());
                            }
                            if (_tmpZReport.getKkmSerialNumber() == null) {
                                stmt.bindNull(29);
                            } else {
                                stmt.bindString(29, _tmpZReport.getKkmSerialNumber());
                            }
                            if (_tmpZReport.getTaxPayerName() == null) {
                                stmt.bindNull(30);
                            } else {
                                stmt.bindString(30, _tmpZReport.getTaxPayerName());
                            }
                            if (_tmpZReport.getTaxPayerINN() == null) {
                                stmt.bindNull(31);
                            } else {
                                stmt.bindString(31, _tmpZReport.getTaxPayerINN());
                            }
                            if (_tmpZReport.getTaxPayerAddress() == null) {
                                stmt.bindNull(32);
                            } else {
                                stmt.bindString(32, _tmpZReport.getTaxPayerAddress());
                            }
                            stmt.bindLong(33, _tmpZReport.getReportNumber());
                            stmt.bindLong(34, _tmpZReport.getWorkSessionNumber());
                            if (_tmpZReport.getCreationDateTime() == null) {
                                stmt.bindNull(35);
                            } else {
                                stmt.bindString(35, _tmpZReport.getCreationDateTime());
                            }
                            final String _tmp_3 = JsonConverter.toJsonSections(_tmpZReport.getSections());
                            if (_tmp_3 == null) {
                                stmt.bindNull(36);
                            } else {
                                stmt.bindString(36, _tmp_3);
                            }
                            final String _tmp_4 = JsonConverter.toJsonSectionsTotal(_tmpZReport.getSectionsTotal());
                            if (_tmp_4 == null) {
                                stmt.bindNull(37);
                            } else {
                                stmt.bindString(37, _tmp_4);
                            }
                            final TotalResultDto _tmpTotalResult = _tmpZReport.getTotalResult();
                            final String _tmp_5 = new Gson().toJson(_tmpTotalResult);
                            if (_tmp_5 == null) {
                                stmt.bindNull(38);
                            } else {
                                stmt.bindString(38, _tmp_5);
                            }
                            final String _tmp_6 = JsonConverter.toJsonTaxesViews(_tmpZReport.getTaxes());
                            if (_tmp_6 == null) {
                                stmt.bindNull(39);
                            } else {
                                stmt.bindString(39, _tmp_6);
                            }
                            final StartWorkSessionAccumulationsDto _tmpStartWorkSessionAccumulations = _tmpZReport.getStartWorkSessionAccumulations();
                            final String _tmp_7 = new Gson().toJson(_tmpStartWorkSessionAccumulations);
                            if (_tmp_7 == null) {
                                stmt.bindNull(40);
                            } else {
                                stmt.bindString(40, _tmp_7);
                            }
                            final String _tmp_8 = JsonConverter.toJsonOperations(_tmpZReport.getOperations());
                            if (_tmp_8 == null) {
                                stmt.bindNull(41);
                            } else {
                                stmt.bindString(41, _tmp_8);
                            }
                            final String _tmp_9 = JsonConverter.toJsonServiceOperations(_tmpZReport.getServiceOperations());
                            if (_tmp_9 == null) {
                                stmt.bindNull(42);
                            } else {
                                stmt.bindString(42, _tmp_9);
                            }
                            // As in insert, the two sums are bound as doubles at 43 and 44. These
                            // positions are among the four that a present report fills with
                            // non-null values.
                            stmt.bindDouble(43, _tmpZReport.getCashSum());
                            stmt.bindDouble(44, _tmpZReport.getRevenue());
                            final EndWorkSessionAccumulationsDto _tmpEndWorkSessionAccumulations = _tmpZReport.getEndWorkSessionAccumulations();
                            final String _tmp_10 = new Gson().toJson(_tmpEndWorkSessionAccumulations);
                            if (_tmp_10 == null) {
                                stmt.bindNull(45);
                            } else {
                                stmt.bindString(45, _tmp_10);
                            }
                        } else {
                            // The null-report range here matches the insert adapter's: positions
                            // 26 to 45 in five groups of four.
                            TextHelpers.bindNulls(stmt, 26, 27, 28, 29);
                            TextHelpers.bindNulls(stmt, 30, 31, 32, 33);
                            TextHelpers.bindNulls(stmt, 34, 35, 36, 37);
                            TextHelpers.bindNulls(stmt, 38, 39, 40, 41);
                            TextHelpers.bindNulls(stmt, 42, 43, 44, 45);
                        }
                    } else {
                        TextHelpers.bindNulls(stmt, 20, 21, 22, 23);
                        TextHelpers.bindNulls(stmt, 24, 25, 26, 27);
                        TextHelpers.bindNulls(stmt, 28, 29, 30, 31);
                        TextHelpers.bindNulls(stmt, 32, 33, 34, 35);
                        TextHelpers.bindNulls(stmt, 36, 37, 38, 39);
                        TextHelpers.bindNulls(stmt, 40, 41, 42, 43);
                        stmt.bindNull(44);
                        stmt.bindNull(45);
                    }
                } else {
                    // The absent-LastState list matches the insert adapter's and covers 15 to 45.
                    // With 46 placeholders in this SQL, only position 46 is left for the line
                    // after this block.
                    TextHelpers.bindNulls(stmt, 15, 16, 17, 18);
                    TextHelpers.bindNulls(stmt, 19, 20, 21, 22);
                    TextHelpers.bindNulls(stmt, 23, 24, 25, 26);
                    TextHelpers.bindNulls(stmt, 27, 28, 29, 30);
                    TextHelpers.bindNulls(stmt, 31, 32, 33, 34);
                    TextHelpers.bindNulls(stmt, 35, 36, 37, 38);
                    TextHelpers.bindNulls(stmt, 39, 40, 41, 42);
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                }
                // This is the 46th and last placeholder, the WHERE id. Because it is bound from
                // value.id, update finds the row by the id the object already carries, and a
                // changed id on the object makes it target a different row.
                stmt.bindLong(46, value.id);
            }
        };
        // The delete-all query takes no arguments, so the shared statement needs no binding before
        // clear() executes it.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM clients";
                return _query;
            }
        };
    }

    /**
     * Writes obj over the stored row with the same id. endTransaction() is in a finally block, so it runs
     * whether the write succeeds or throws. setTransactionSuccessful() is reached only when handle(obj) returns normally.
     */
    @Override
    public void update(final Client obj) {
        // These three calls run before the try. If one of them throws, the finally block is never
        // entered and endTransaction() does not run.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle(obj) runs the bound UPDATE and returns the number of rows changed, which is
            // not used here. An update for an id with no row therefore completes normally and
            // changes nothing.
            this.__updateAdapterOfClient.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both paths: after setTransactionSuccessful() on success, and without it when the write threw.
            __db.endTransaction();
        }
    }

    /**
     * Stores client, replacing any row it clashes with (see the insert SQL). It has the same shape
     * as update: setTransactionSuccessful() only after insert(client) returns, and endTransaction() always.
     */
    @Override
    public void insert(final Client client) {
        // The two assertions throw before a transaction is begun when the call comes from a
        // context Room rejects, such as the main thread when the database does not allow
        // main-thread queries. In that case there is nothing to end.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // insert(client) borrows the adapter's compiled statement, fills it through the bind()
            // defined in the constructor, executes it and hands the statement back. The new row id
            // is not returned to the caller.
            __insertionAdapterOfClient.insert(client);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every client row. Unlike insert and update there is no finally block. The catch does
     * the cleanup on the failure path and the lines after it do it on the success path, so each
     * path calls endTransaction() once.
     */
    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before assertNotMainThread() and beginTransaction(), so it already exists when either cleanup path
        // below needs it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the count of deleted rows, which is dropped here.
            // Clearing an empty table therefore succeeds just like clearing a full one.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable _error) {
            // Ending the transaction without setTransactionSuccessful() rolls back the delete. The
            // statement is then released and the original error is rethrown unchanged.
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
            throw _error;
        }
        // This is reached only when the delete and setTransactionSuccessful() both returned normally.
        __db.endTransaction();
        // hand the shared statement back so it can be reused
        __preparedStmtOfClear.release(_stmt);
    }

    /**
     * Returns the first row of clients as a Client, or null when the table is empty. The query has
     * no ORDER BY, so when several rows exist, SQLite decides which one comes first.
     */
    @Override
    public Client get() {
        final String _sql = "SELECT * FROM clients  LIMIT 1";
        // The 0 is the number of placeholders in this SQL. acquire() takes a pooled query object,
        // which the finally block at the end gives back with release().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed and the statement's release() is called in the finally below, whether
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 45 column indexes are looked up by name before any row is read, because SELECT *
            // need not return columns in the insert order. A table lacking one of these names
            // makes getColumnIndexOrThrow throw IllegalArgumentException, even when the table has
            // no rows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientAreaContext = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAreaContext");
            final int _cursorIndexOfRnm = CursorUtil.getColumnIndexOrThrow(_cursor, "rnm");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfTaxPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "taxPayer");
            final int _cursorIndexOfTaxRegime = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRegime");
            final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            final int _cursorIndexOfTaxation = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation");
            final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
            final int _cursorIndexOfCashDeskCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cashDeskCode");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
            final int _cursorIndexOfSerialNumberType = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberType");
            final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
            final int _cursorIndexOfTradeDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_tradeDocumentNumber");
            final int _cursorIndexOfServiceOperationDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_serviceOperationDocumentNumber");
            final int _cursorIndexOfXReportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_xReportNumber");
            final int _cursorIndexOfOperationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_operationDateTime");
            final int _cursorIndexOfInitialAccumulationsDto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_initialAccumulationsDto");
            final int _cursorIndexOfKKMCashDeskCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_kKMCashDeskCode");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_number");
            final int _cursorIndexOfOpeningDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_openingDateTime");
            final int _cursorIndexOfClosureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_closureDateTime");
            final int _cursorIndexOfClosureRequestDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_closureRequestDateTime");
            final int _cursorIndexOfClosureSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_isClosureSynchronized");
            final int _cursorIndexOfKkmCashDeskCodeZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmCashDeskCode");
            final int _cursorIndexOfKkmAddressZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmAddress");
            final int _cursorIndexOfKkmRNMZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmRNM");
            final int _cursorIndexOfKkmSerialNumberZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmSerialNumber");
            final int _cursorIndexOfTaxPayerNameZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxPayerName");
            final int _cursorIndexOfTaxPayerInnZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxPayerINN");
            final int _cursorIndexOfTaxPayerAddressZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxPayerAddress");
            final int _cursorIndexOfReportNumberZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_reportNumber");
            final int _cursorIndexOfWorkSessionNumberZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_workSessionNumber");
            final int _cursorIndexOfCreationDateTimeZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_creationDateTime");
            final int _cursorIndexOfSectionsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_sections");
            final int _cursorIndexOfSectionsTotalZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_sectionsTotal");
            final int _cursorIndexOfTotalResultZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_totalResult");
            final int _cursorIndexOfTaxesZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxes");
            final int _cursorIndexOfStartWorkSessionAccumulationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_startWorkSessionAccumulations");
            final int _cursorIndexOfOperationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_operations");
            final int _cursorIndexOfServiceOperationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_serviceOperations");
            final int _cursorIndexOfCashSumZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_cashSum");
            final int _cursorIndexOfRevenueZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_revenue");
            final int _cursorIndexOfEndWorkSessionAccumulationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_endWorkSessionAccumulations");
            final Client _result;
            // moveToFirst() returns false on an empty result, which leads to the null return
            // below. The cursor is never advanced past the first row, so at most one row is
            // mapped.
            if(_cursor.moveToFirst()) {
                // an embedded object stays null when all of its columns are null
                final LastState _tmpLastState;
                // Example: a row written with a LastState but a null work session has numbers at
                // positions 15 to 17, so this test fails. The else branch then builds a LastState
                // whose currentWorkSession is null.
                if (_cursor.isNull(_cursorIndexOfTradeDocumentNumber) && _cursor.isNull(_cursorIndexOfServiceOperationDocumentNumber) && _cursor.isNull(_cursorIndexOfXReportNumber) && _cursor.isNull(_cursorIndexOfOperationDateTime) && _cursor.isNull(_cursorIndexOfInitialAccumulationsDto) && _cursor.isNull(_cursorIndexOfKKMCashDeskCode) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfOpeningDateTime) && _cursor.isNull(_cursorIndexOfClosureDateTime) && _cursor.isNull(_cursorIndexOfClosureRequestDateTime) && _cursor.isNull(_cursorIndexOfClosureSynchronized) && _cursor.isNull(_cursorIndexOfKkmCashDeskCodeZReport) && _cursor.isNull(_cursorIndexOfKkmAddressZReport) && _cursor.isNull(_cursorIndexOfKkmRNMZReport) && _cursor.isNull(_cursorIndexOfKkmSerialNumberZReport) && _cursor.isNull(_cursorIndexOfTaxPayerNameZReport) && _cursor.isNull(_cursorIndexOfTaxPayerInnZReport) && _cursor.isNull(_cursorIndexOfTaxPayerAddressZReport) && _cursor.isNull(_cursorIndexOfReportNumberZReport) && _cursor.isNull(_cursorIndexOfWorkSessionNumberZReport) && _cursor.isNull(_cursorIndexOfCreationDateTimeZReport) && _cursor.isNull(_cursorIndexOfSectionsZReport) && _cursor.isNull(_cursorIndexOfSectionsTotalZReport) && _cursor.isNull(_cursorIndexOfTotalResultZReport) && _cursor.isNull(_cursorIndexOfTaxesZReport) && _cursor.isNull(_cursorIndexOfStartWorkSessionAccumulationsZReport) && _cursor.isNull(_cursorIndexOfOperationsZReport) && _cursor.isNull(_cursorIndexOfServiceOperationsZReport) && _cursor.isNull(_cursorIndexOfCashSumZReport) && _cursor.isNull(_cursorIndexOfRevenueZReport) && _cursor.isNull(_cursorIndexOfEndWorkSessionAccumulationsZReport)) {
                    _tmpLastState = null;
                } else {
                    final CurrentWorkSession _tmpCurrentWorkSession;
                    // The session test checks its six own columns plus the Z report's 20, 26 in
                    // all. A session stored without a report still has numbers in its number and
                    // flag columns, so it comes back as a session whose Z report is null.
                    if (_cursor.isNull(_cursorIndexOfKKMCashDeskCode) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfOpeningDateTime) && _cursor.isNull(_cursorIndexOfClosureDateTime) && _cursor.isNull(_cursorIndexOfClosureRequestDateTime) && _cursor.isNull(_cursorIndexOfClosureSynchronized) && _cursor.isNull(_cursorIndexOfKkmCashDeskCodeZReport) && _cursor.isNull(_cursorIndexOfKkmAddressZReport) && _cursor.isNull(_cursorIndexOfKkmRNMZReport) && _cursor.isNull(_cursorIndexOfKkmSerialNumberZReport) && _cursor.isNull(_cursorIndexOfTaxPayerNameZReport) && _cursor.isNull(_cursorIndexOfTaxPayerInnZReport) && _cursor.isNull(_cursorIndexOfTaxPayerAddressZReport) && _cursor.isNull(_cursorIndexOfReportNumberZReport) && _cursor.isNull(_cursorIndexOfWorkSessionNumberZReport) && _cursor.isNull(_cursorIndexOfCreationDateTimeZReport) && _cursor.isNull(_cursorIndexOfSectionsZReport) && _cursor.isNull(_cursorIndexOfSectionsTotalZReport) && _cursor.isNull(_cursorIndexOfTotalResultZReport) && _cursor.isNull(_cursorIndexOfTaxesZReport) && _cursor.isNull(_cursorIndexOfStartWorkSessionAccumulationsZReport) && _cursor.isNull(_cursorIndexOfOperationsZReport) && _cursor.isNull(_cursorIndexOfServiceOperationsZReport) && _cursor.isNull(_cursorIndexOfCashSumZReport) && _cursor.isNull(_cursorIndexOfRevenueZReport) && _cursor.isNull(_cursorIndexOfEndWorkSessionAccumulationsZReport)) {
                        _tmpCurrentWorkSession = null;
                    } else {
                        final ZReportResultObjectDto _tmpZReport;
                        // This is the innermost test: the report is null when its 20 columns are
                        // NULL. It is settled first, so the finished report, or null, can be
                        // handed to the session through setZReport further down.
                        if (_cursor.isNull(_cursorIndexOfKkmCashDeskCodeZReport) && _cursor.isNull(_cursorIndexOfKkmAddressZReport) && _cursor.isNull(_cursorIndexOfKkmRNMZReport) && _cursor.isNull(_cursorIndexOfKkmSerialNumberZReport) && _cursor.isNull(_cursorIndexOfTaxPayerNameZReport) && _cursor.isNull(_cursorIndexOfTaxPayerInnZReport) && _cursor.isNull(_cursorIndexOfTaxPayerAddressZReport) && _cursor.isNull(_cursorIndexOfReportNumberZReport) && _cursor.isNull(_cursorIndexOfWorkSessionNumberZReport) && _cursor.isNull(_cursorIndexOfCreationDateTimeZReport) && _cursor.isNull(_cursorIndexOfSectionsZReport) && _cursor.isNull(_cursorIndexOfSectionsTotalZReport) && _cursor.isNull(_cursorIndexOfTotalResultZReport) && _cursor.isNull(_cursorIndexOfTaxesZReport) && _cursor.isNull(_cursorIndexOfStartWorkSessionAccumulationsZReport) && _cursor.isNull(_cursorIndexOfOperationsZReport) && _cursor.isNull(_cursorIndexOfServiceOperationsZReport) && _cursor.isNull(_cursorIndexOfCashSumZReport) && _cursor.isNull(_cursorIndexOfRevenueZReport) && _cursor.isNull(_cursorIndexOfEndWorkSessionAccumulationsZReport)) {
                            _tmpZReport = null;
                        } else {
                            // Each report field is read with the getter that matches how it was
                            // bound: text with getString, the two counters with getLong, the sums
                            // with getDouble, and JSON columns through the fromJson methods on
                            // __converters.
                            _tmpZReport = new ZReportResultObjectDto();
                            final String _tmpKkmCashDeskCode;
                            _tmpKkmCashDeskCode = _cursor.getString(_cursorIndexOfKkmCashDeskCodeZReport);
                            _tmpZReport.setKkmCashDeskCode(_tmpKkmCashDeskCode);
                            final String _tmpKkmAddress;
                            _tmpKkmAddress = _cursor.getString(_cursorIndexOfKkmAddressZReport);
                            _tmpZReport.setKkmAddress(_tmpKkmAddress);
                            final String _tmpKkmRNM;
                            _tmpKkmRNM = _cursor.getString(_cursorIndexOfKkmRNMZReport);
                            _tmpZReport.setKkmRNM(_tmpKkmRNM);
                            final String _tmpKkmSerialNumber;
                            _tmpKkmSerialNumber = _cursor.getString(_cursorIndexOfKkmSerialNumberZReport);
                            _tmpZReport.setKkmSerialNumber(_tmpKkmSerialNumber);
                            final String _tmpTaxPayerName;
                            _tmpTaxPayerName = _cursor.getString(_cursorIndexOfTaxPayerNameZReport);
                            _tmpZReport.setTaxPayerName(_tmpTaxPayerName);
                            final String _tmpTaxPayerINN;
                            _tmpTaxPayerINN = _cursor.getString(_cursorIndexOfTaxPayerInnZReport);
                            _tmpZReport.setTaxPayerINN(_tmpTaxPayerINN);
                            final String _tmpTaxPayerAddress;
                            _tmpTaxPayerAddress = _cursor.getString(_cursorIndexOfTaxPayerAddressZReport);
                            _tmpZReport.setTaxPayerAddress(_tmpTaxPayerAddress);
                            final long _tmpReportNumber;
                            _tmpReportNumber = _cursor.getLong(_cursorIndexOfReportNumberZReport);
                            _tmpZReport.setReportNumber(_tmpReportNumber);
                            final long _tmpWorkSessionNumber;
                            _tmpWorkSessionNumber = _cursor.getLong(_cursorIndexOfWorkSessionNumberZReport);
                            _tmpZReport.setWorkSessionNumber(_tmpWorkSessionNumber);
                            final String _tmpCreationDateTime;
                            _tmpCreationDateTime = _cursor.getString(_cursorIndexOfCreationDateTimeZReport);
                            _tmpZReport.setCreationDateTime(_tmpCreationDateTime);
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfSectionsZReport);
                            // getString returns null for a NULL column, and that null goes
                            // straight into the converter. The field then holds whatever the
                            // converter returns for it.
                            _tmpZReport.setSections(__converters.fromJsonSections(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfSectionsTotalZReport);
                            _tmpZReport.setSectionsTotal(__converters.fromJsonSectionsTotal(_tmp_2));
                            final String _tmp_3;
                            _tmp_3 = _cursor.getString(_cursorIndexOfTotalResultZReport);
                            final TotalResultDto _tmpTotalResult;
                            // totalResult is stored as Gson JSON and is parsed here by
                            // fromJsonTotalResult. Changing either side alters what this read
                            // produces.
                            _tmpTotalResult = __converters.fromJsonTotalResult(_tmp_3);
                            _tmpZReport.setTotalResult(_tmpTotalResult);
                            final String _tmp_4;
                            _tmp_4 = _cursor.getString(_cursorIndexOfTaxesZReport);
                            _tmpZReport.setTaxes(__converters.fromJsonTaxesViews(_tmp_4));
                            final String _tmp_5;
                            _tmp_5 = _cursor.getString(_cursorIndexOfStartWorkSessionAccumulationsZReport);
                            final StartWorkSessionAccumulationsDto _tmpStartWorkSessionAccumulations;
                            _tmpStartWorkSessionAccumulations = __converters.fromJsonStartWorkSessionAccumulations(_tmp_5);
                            _tmpZReport.setStartWorkSessionAccumulations(_tmpStartWorkSessionAccumulations);
                            final String _tmp_6;
                            _tmp_6 = _cursor.getString(_cursorIndexOfOperationsZReport);
                            _tmpZReport.setOperations(__converters.fromJsonOperations(_tmp_6));
                            final String _tmp_7;
                            _tmp_7 = _cursor.getString(_cursorIndexOfServiceOperationsZReport);
                            _tmpZReport.setServiceOperations(__converters.fromJsonServiceOperations(_tmp_7));
                            final double _tmpCashSum;
                            _tmpCashSum = _cursor.getDouble(_cursorIndexOfCashSumZReport);
                            _tmpZReport.setCashSum(_tmpCashSum);
                            final double _tmpRevenue;
                            _tmpRevenue = _cursor.getDouble(_cursorIndexOfRevenueZReport);
                            _tmpZReport.setRevenue(_tmpRevenue);
                            final String _tmp_8;
                            _tmp_8 = _cursor.getString(_cursorIndexOfEndWorkSessionAccumulationsZReport);
                            final EndWorkSessionAccumulationsDto _tmpEndWorkSessionAccumulations;
                            // The end accumulations are read through fromJsonEndWorkSession, the
                            // reader paired with the Gson writer at bind position 45.
                            _tmpEndWorkSessionAccumulations = __converters.fromJsonEndWorkSession(_tmp_8);
                            _tmpZReport.setEndWorkSessionAccumulations(_tmpEndWorkSessionAccumulations);
                        }
                        // The session is created only after its report is settled, so setZReport
                        // at the end of this block receives either the built report or null.
                        _tmpCurrentWorkSession = new CurrentWorkSession();
                        final String _tmpKKMCashDeskCode;
                        _tmpKKMCashDeskCode = _cursor.getString(_cursorIndexOfKKMCashDeskCode);
                        _tmpCurrentWorkSession.setKKMCashDeskCode(_tmpKKMCashDeskCode);
                        final long _tmpNumber;
                        _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
                        _tmpCurrentWorkSession.setNumber(_tmpNumber);
                        final String _tmpOpeningDateTime;
                        _tmpOpeningDateTime = _cursor.getString(_cursorIndexOfOpeningDateTime);
                        _tmpCurrentWorkSession.setOpeningDateTime(_tmpOpeningDateTime);
                        final String _tmpClosureDateTime;
                        _tmpClosureDateTime = _cursor.getString(_cursorIndexOfClosureDateTime);
                        _tmpCurrentWorkSession.setClosureDateTime(_tmpClosureDateTime);
                        final String _tmpClosureRequestDateTime;
                        _tmpClosureRequestDateTime = _cursor.getString(_cursorIndexOfClosureRequestDateTime);
                        _tmpCurrentWorkSession.setClosureRequestDateTime(_tmpClosureRequestDateTime);
                        final boolean _tmpClosureSynchronized;
                        final int _tmp_9;
                        // The binders store the flag as 1 or 0. Any nonzero integer reads as true
                        // here, so 1 gives true and 0 gives false.
                        _tmp_9 = _cursor.getInt(_cursorIndexOfClosureSynchronized);
                        _tmpClosureSynchronized = _tmp_9 != 0;
                        _tmpCurrentWorkSession.setClosureSynchronized(_tmpClosureSynchronized);
                        _tmpCurrentWorkSession.setZReport(_tmpZReport);
                    }
                    // LastState is assembled last among the nested objects because it takes the
                    // finished session through setCurrentWorkSession.
                    _tmpLastState = new LastState();
                    final int _tmpTradeDocumentNumber;
                    _tmpTradeDocumentNumber = _cursor.getInt(_cursorIndexOfTradeDocumentNumber);
                    _tmpLastState.setTradeDocumentNumber(_tmpTradeDocumentNumber);
                    final int _tmpServiceOperationDocumentNumber;
                    _tmpServiceOperationDocumentNumber = _cursor.getInt(_cursorIndexOfServiceOperationDocumentNumber);
                    _tmpLastState.setServiceOperationDocumentNumber(_tmpServiceOperationDocumentNumber);
                    final int _tmpXReportNumber;
                    _tmpXReportNumber = _cursor.getInt(_cursorIndexOfXReportNumber);
                    _tmpLastState.setXReportNumber(_tmpXReportNumber);
                    final String _tmpOperationDateTime;
                    _tmpOperationDateTime = _cursor.getString(_cursorIndexOfOperationDateTime);
                    _tmpLastState.setOperationDateTime(_tmpOperationDateTime);
                    final String _tmp_10;
                    _tmp_10 = _cursor.getString(_cursorIndexOfInitialAccumulationsDto);
                    final InitialAccumulationsDto _tmpInitialAccumulationsDto;
                    // The initial accumulations text written by Gson at position 19 is parsed here
                    // by fromJsonInitialAccumulations.
                    _tmpInitialAccumulationsDto = __converters.fromJsonInitialAccumulations(_tmp_10);
                    _tmpLastState.setInitialAccumulationsDto(_tmpInitialAccumulationsDto);
                    _tmpLastState.setCurrentWorkSession(_tmpCurrentWorkSession);
                }
                // The Client is built after its nested state, so lastState can be set in one
                // assignment at the end. Its 14 plain columns are copied field by field in the
                // same order as the bind positions.
                _result = new Client();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final String _tmpClientAreaContext;
                _tmpClientAreaContext = _cursor.getString(_cursorIndexOfClientAreaContext);
                _result.clientAreaContext = _tmpClientAreaContext;
                final String _tmpRnm;
                _tmpRnm = _cursor.getString(_cursorIndexOfRnm);
                _result.rnm = _tmpRnm;
                final String _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _result.serialNumber = _tmpSerialNumber;
                final String _tmpTaxPayer;
                _tmpTaxPayer = _cursor.getString(_cursorIndexOfTaxPayer);
                _result.taxPayer = _tmpTaxPayer;
                final int _tmpTaxRegime;
                _tmpTaxRegime = _cursor.getInt(_cursorIndexOfTaxRegime);
                _result.taxRegime = _tmpTaxRegime;
                final String _tmpInn;
                _tmpInn = _cursor.getString(_cursorIndexOfInn);
                _result.inn = _tmpInn;
                final String _tmpTaxation;
                _tmpTaxation = _cursor.getString(_cursorIndexOfTaxation);
                _result.taxation = _tmpTaxation;
                final String _tmpDepartment;
                _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                _result.department = _tmpDepartment;
                final String _tmpCashDeskCode;
                _tmpCashDeskCode = _cursor.getString(_cursorIndexOfCashDeskCode);
                _result.cashDeskCode = _tmpCashDeskCode;
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _result.address = _tmpAddress;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfSettings);
                final KeyValue _tmpSettings;
                // settings is parsed with fromJsonInvoice, the reader paired with the Gson writer
                // used for this column in both bind() methods.
                _tmpSettings = __converters.fromJsonInvoice(_tmp_11);
                _result.settings = _tmpSettings;
                final String _tmpSerialNumberType;
                _tmpSerialNumberType = _cursor.getString(_cursorIndexOfSerialNumberType);
                _result.serialNumberType = _tmpSerialNumberType;
                final String _tmpShortAddress;
                _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
                _result.shortAddress = _tmpShortAddress;
                // This assignment may be null. That happens when all 31 nested columns of the row
                // are NULL, as they are after a write whose lastState was null.
                _result.lastState = _tmpLastState;
            } else {
                // An empty table gives null, so callers have to handle the case where no client is
                // stored yet.
                _result = null;
            }
            return _result;
        } finally {
            // Because both calls sit in finally, a missing column or a converter exception still
            // closes the cursor and returns the pooled query object before the exception
            // propagates.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps the row the same way as get() but selects it by id, and returns null when no row has
     * that id. The int argument is widened to long when it is bound.
     */
    @Override
    public Client findById(final int value) {
        final String _sql = "SELECT * FROM clients WHERE id = ?";
        // The 1 is the number of ? placeholders in the SQL, and the bind at position 1 below fills
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound at position 1, the query's only placeholder, which matches the 1 passed
        // to release() above.
        _statement.bindLong(_argIndex, value);
        // The query runs on the calling thread with no transaction of its own. Passing false and
        // null to DBUtil.query asks for no cursor copy and no cancellation signal.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by name, as in get(). Since moveToFirst is the only move below,
            // only the first row matching the id is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientAreaContext = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAreaContext");
            final int _cursorIndexOfRnm = CursorUtil.getColumnIndexOrThrow(_cursor, "rnm");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfTaxPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "taxPayer");
            final int _cursorIndexOfTaxRegime = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRegime");
            final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            final int _cursorIndexOfTaxation = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation");
            final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
            final int _cursorIndexOfCashDeskCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cashDeskCode");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
            final int _cursorIndexOfSerialNumberType = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberType");
            final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
            final int _cursorIndexOfTradeDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_tradeDocumentNumber");
            final int _cursorIndexOfServiceOperationDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_serviceOperationDocumentNumber");
            final int _cursorIndexOfXReportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_xReportNumber");
            final int _cursorIndexOfOperationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_operationDateTime");
            final int _cursorIndexOfInitialAccumulationsDto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_initialAccumulationsDto");
            final int _cursorIndexOfKKMCashDeskCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_kKMCashDeskCode");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_number");
            final int _cursorIndexOfOpeningDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_openingDateTime");
            final int _cursorIndexOfClosureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_closureDateTime");
            final int _cursorIndexOfClosureRequestDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_closureRequestDateTime");
            final int _cursorIndexOfClosureSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_isClosureSynchronized");
            final int _cursorIndexOfKkmCashDeskCodeZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmCashDeskCode");
            final int _cursorIndexOfKkmAddressZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmAddress");
            final int _cursorIndexOfKkmRNMZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmRNM");
            final int _cursorIndexOfKkmSerialNumberZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmSerialNumber");
            final int _cursorIndexOfTaxPayerNameZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxPayerName");
            final int _cursorIndexOfTaxPayerInnZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxPayerINN");
            final int _cursorIndexOfTaxPayerAddressZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxPayerAddress");
            final int _cursorIndexOfReportNumberZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_reportNumber");
            final int _cursorIndexOfWorkSessionNumberZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_workSessionNumber");
            final int _cursorIndexOfCreationDateTimeZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_creationDateTime");
            final int _cursorIndexOfSectionsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_sections");
            final int _cursorIndexOfSectionsTotalZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_sectionsTotal");
            final int _cursorIndexOfTotalResultZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_totalResult");
            final int _cursorIndexOfTaxesZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxes");
            final int _cursorIndexOfStartWorkSessionAccumulationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_startWorkSessionAccumulations");
            final int _cursorIndexOfOperationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_operations");
            final int _cursorIndexOfServiceOperationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_serviceOperations");
            final int _cursorIndexOfCashSumZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_cashSum");
            final int _cursorIndexOfRevenueZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_revenue");
            final int _cursorIndexOfEndWorkSessionAccumulationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_endWorkSessionAccumulations");
            final Client _result;
            if(_cursor.moveToFirst()) {
                // an embedded object stays null when all of its columns are null
                final LastState _tmpLastState;
                // This is the same three-level null test as in get(): 31 columns for LastState, 26
                // for the session and 20 for the report. A matching row whose nested columns are
                // all NULL comes back as a Client with lastState null.
                if (_cursor.isNull(_cursorIndexOfTradeDocumentNumber) && _cursor.isNull(_cursorIndexOfServiceOperationDocumentNumber) && _cursor.isNull(_cursorIndexOfXReportNumber) && _cursor.isNull(_cursorIndexOfOperationDateTime) && _cursor.isNull(_cursorIndexOfInitialAccumulationsDto) && _cursor.isNull(_cursorIndexOfKKMCashDeskCode) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfOpeningDateTime) && _cursor.isNull(_cursorIndexOfClosureDateTime) && _cursor.isNull(_cursorIndexOfClosureRequestDateTime) && _cursor.isNull(_cursorIndexOfClosureSynchronized) && _cursor.isNull(_cursorIndexOfKkmCashDeskCodeZReport) && _cursor.isNull(_cursorIndexOfKkmAddressZReport) && _cursor.isNull(_cursorIndexOfKkmRNMZReport) && _cursor.isNull(_cursorIndexOfKkmSerialNumberZReport) && _cursor.isNull(_cursorIndexOfTaxPayerNameZReport) && _cursor.isNull(_cursorIndexOfTaxPayerInnZReport) && _cursor.isNull(_cursorIndexOfTaxPayerAddressZReport) && _cursor.isNull(_cursorIndexOfReportNumberZReport) && _cursor.isNull(_cursorIndexOfWorkSessionNumberZReport) && _cursor.isNull(_cursorIndexOfCreationDateTimeZReport) && _cursor.isNull(_cursorIndexOfSectionsZReport) && _cursor.isNull(_cursorIndexOfSectionsTotalZReport) && _cursor.isNull(_cursorIndexOfTotalResultZReport) && _cursor.isNull(_cursorIndexOfTaxesZReport) && _cursor.isNull(_cursorIndexOfStartWorkSessionAccumulationsZReport) && _cursor.isNull(_cursorIndexOfOperationsZReport) && _cursor.isNull(_cursorIndexOfServiceOperationsZReport) && _cursor.isNull(_cursorIndexOfCashSumZReport) && _cursor.isNull(_cursorIndexOfRevenueZReport) && _cursor.isNull(_cursorIndexOfEndWorkSessionAccumulationsZReport)) {
                    _tmpLastState = null;
                } else {
                    final CurrentWorkSession _tmpCurrentWorkSession;
                    if (_cursor.isNull(_cursorIndexOfKKMCashDeskCode) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfOpeningDateTime) && _cursor.isNull(_cursorIndexOfClosureDateTime) && _cursor.isNull(_cursorIndexOfClosureRequestDateTime) && _cursor.isNull(_cursorIndexOfClosureSynchronized) && _cursor.isNull(_cursorIndexOfKkmCashDeskCodeZReport) && _cursor.isNull(_cursorIndexOfKkmAddressZReport) && _cursor.isNull(_cursorIndexOfKkmRNMZReport) && _cursor.isNull(_cursorIndexOfKkmSerialNumberZReport) && _cursor.isNull(_cursorIndexOfTaxPayerNameZReport) && _cursor.isNull(_cursorIndexOfTaxPayerInnZReport) && _cursor.isNull(_cursorIndexOfTaxPayerAddressZReport) && _cursor.isNull(_cursorIndexOfReportNumberZReport) && _cursor.isNull(_cursorIndexOfWorkSessionNumberZReport) && _cursor.isNull(_cursorIndexOfCreationDateTimeZReport) && _cursor.isNull(_cursorIndexOfSectionsZReport) && _cursor.isNull(_cursorIndexOfSectionsTotalZReport) && _cursor.isNull(_cursorIndexOfTotalResultZReport) && _cursor.isNull(_cursorIndexOfTaxesZReport) && _cursor.isNull(_cursorIndexOfStartWorkSessionAccumulationsZReport) && _cursor.isNull(_cursorIndexOfOperationsZReport) && _cursor.isNull(_cursorIndexOfServiceOperationsZReport) && _cursor.isNull(_cursorIndexOfCashSumZReport) && _cursor.isNull(_cursorIndexOfRevenueZReport) && _cursor.isNull(_cursorIndexOfEndWorkSessionAccumulationsZReport)) {
                        _tmpCurrentWorkSession = null;
                    } else {
                        final ZReportResultObjectDto _tmpZReport;
                        if (_cursor.isNull(_cursorIndexOfKkmCashDeskCodeZReport) && _cursor.isNull(_cursorIndexOfKkmAddressZReport) && _cursor.isNull(_cursorIndexOfKkmRNMZReport) && _cursor.isNull(_cursorIndexOfKkmSerialNumberZReport) && _cursor.isNull(_cursorIndexOfTaxPayerNameZReport) && _cursor.isNull(_cursorIndexOfTaxPayerInnZReport) && _cursor.isNull(_cursorIndexOfTaxPayerAddressZReport) && _cursor.isNull(_cursorIndexOfReportNumberZReport) && _cursor.isNull(_cursorIndexOfWorkSessionNumberZReport) && _cursor.isNull(_cursorIndexOfCreationDateTimeZReport) && _cursor.isNull(_cursorIndexOfSectionsZReport) && _cursor.isNull(_cursorIndexOfSectionsTotalZReport) && _cursor.isNull(_cursorIndexOfTotalResultZReport) && _cursor.isNull(_cursorIndexOfTaxesZReport) && _cursor.isNull(_cursorIndexOfStartWorkSessionAccumulationsZReport) && _cursor.isNull(_cursorIndexOfOperationsZReport) && _cursor.isNull(_cursorIndexOfServiceOperationsZReport) && _cursor.isNull(_cursorIndexOfCashSumZReport) && _cursor.isNull(_cursorIndexOfRevenueZReport) && _cursor.isNull(_cursorIndexOfEndWorkSessionAccumulationsZReport)) {
                            _tmpZReport = null;
                        } else {
                            // The temporaries here start at _tmp rather than _tmp_1, so their
                            // numbers differ from get()'s by one. Which column a line reads is
                            // fixed by its _cursorIndexOf variable, not by the temporary's name.
                            _tmpZReport = new ZReportResultObjectDto();
                            final String _tmpKkmCashDeskCode;
                            _tmpKkmCashDeskCode = _cursor.getString(_cursorIndexOfKkmCashDeskCodeZReport);
                            _tmpZReport.setKkmCashDeskCode(_tmpKkmCashDeskCode);
                            final String _tmpKkmAddress;
                            _tmpKkmAddress = _cursor.getString(_cursorIndexOfKkmAddressZReport);
                            _tmpZReport.setKkmAddress(_tmpKkmAddress);
                            final String _tmpKkmRNM;
                            _tmpKkmRNM = _cursor.getString(_cursorIndexOfKkmRNMZReport);
                            _tmpZReport.setKkmRNM(_tmpKkmRNM);
                            final String _tmpKkmSerialNumber;
                            _tmpKkmSerialNumber = _cursor.getString(_cursorIndexOfKkmSerialNumberZReport);
                            _tmpZReport.setKkmSerialNumber(_tmpKkmSerialNumber);
                            final String _tmpTaxPayerName;
                            _tmpTaxPayerName = _cursor.getString(_cursorIndexOfTaxPayerNameZReport);
                            _tmpZReport.setTaxPayerName(_tmpTaxPayerName);
                            final String _tmpTaxPayerINN;
                            _tmpTaxPayerINN = _cursor.getString(_cursorIndexOfTaxPayerInnZReport);
                            _tmpZReport.setTaxPayerINN(_tmpTaxPayerINN);
                            final String _tmpTaxPayerAddress;
                            _tmpTaxPayerAddress = _cursor.getString(_cursorIndexOfTaxPayerAddressZReport);
                            _tmpZReport.setTaxPayerAddress(_tmpTaxPayerAddress);
                            final long _tmpReportNumber;
                            _tmpReportNumber = _cursor.getLong(_cursorIndexOfReportNumberZReport);
                            _tmpZReport.setReportNumber(_tmpReportNumber);
                            final long _tmpWorkSessionNumber;
                            _tmpWorkSessionNumber = _cursor.getLong(_cursorIndexOfWorkSessionNumberZReport);
                            _tmpZReport.setWorkSessionNumber(_tmpWorkSessionNumber);
                            final String _tmpCreationDateTime;
                            _tmpCreationDateTime = _cursor.getString(_cursorIndexOfCreationDateTimeZReport);
                            _tmpZReport.setCreationDateTime(_tmpCreationDateTime);
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfSectionsZReport);
                            // sections goes through fromJsonSections exactly as in get(), so both
                            // readers give the same result for the same stored text.
                            _tmpZReport.setSections(__converters.fromJsonSections(_tmp));
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfSectionsTotalZReport);
                            _tmpZReport.setSectionsTotal(__converters.fromJsonSectionsTotal(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfTotalResultZReport);
                            final TotalResultDto _tmpTotalResult;
                            _tmpTotalResult = __converters.fromJsonTotalResult(_tmp_2);
                            _tmpZReport.setTotalResult(_tmpTotalResult);
                            final String _tmp_3;
                            _tmp_3 = _cursor.getString(_cursorIndexOfTaxesZReport);
                            _tmpZReport.setTaxes(__converters.fromJsonTaxesViews(_tmp_3));
                            final String _tmp_4;
                            _tmp_4 = _cursor.getString(_cursorIndexOfStartWorkSessionAccumulationsZReport);
                            final StartWorkSessionAccumulationsDto _tmpStartWorkSessionAccumulations;
                            _tmpStartWorkSessionAccumulations = __converters.fromJsonStartWorkSessionAccumulations(_tmp_4);
                            _tmpZReport.setStartWorkSessionAccumulations(_tmpStartWorkSessionAccumulations);
                            final String _tmp_5;
                            _tmp_5 = _cursor.getString(_cursorIndexOfOperationsZReport);
                            _tmpZReport.setOperations(__converters.fromJsonOperations(_tmp_5));
                            final String _tmp_6;
                            _tmp_6 = _cursor.getString(_cursorIndexOfServiceOperationsZReport);
                            _tmpZReport.setServiceOperations(__converters.fromJsonServiceOperations(_tmp_6));
                            final double _tmpCashSum;
                            _tmpCashSum = _cursor.getDouble(_cursorIndexOfCashSumZReport);
                            _tmpZReport.setCashSum(_tmpCashSum);
                            final double _tmpRevenue;
                            _tmpRevenue = _cursor.getDouble(_cursorIndexOfRevenueZReport);
                            _tmpZReport.setRevenue(_tmpRevenue);
                            final String _tmp_7;
                            _tmp_7 = _cursor.getString(_cursorIndexOfEndWorkSessionAccumulationsZReport);
                            final EndWorkSessionAccumulationsDto _tmpEndWorkSessionAccumulations;
                            _tmpEndWorkSessionAccumulations = __converters.fromJsonEndWorkSession(_tmp_7);
                            _tmpZReport.setEndWorkSessionAccumulations(_tmpEndWorkSessionAccumulations);
                        }
                        // The session is again built after its report, so the report can be
                        // attached through setZReport at the end of the block.
                        _tmpCurrentWorkSession = new CurrentWorkSession();
                        final String _tmpKKMCashDeskCode;
                        _tmpKKMCashDeskCode = _cursor.getString(_cursorIndexOfKKMCashDeskCode);
                        _tmpCurrentWorkSession.setKKMCashDeskCode(_tmpKKMCashDeskCode);
                        final long _tmpNumber;
                        _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
                        _tmpCurrentWorkSession.setNumber(_tmpNumber);
                        final String _tmpOpeningDateTime;
                        _tmpOpeningDateTime = _cursor.getString(_cursorIndexOfOpeningDateTime);
                        _tmpCurrentWorkSession.setOpeningDateTime(_tmpOpeningDateTime);
                        final String _tmpClosureDateTime;
                        _tmpClosureDateTime = _cursor.getString(_cursorIndexOfClosureDateTime);
                        _tmpCurrentWorkSession.setClosureDateTime(_tmpClosureDateTime);
                        final String _tmpClosureRequestDateTime;
                        _tmpClosureRequestDateTime = _cursor.getString(_cursorIndexOfClosureRequestDateTime);
                        _tmpCurrentWorkSession.setClosureRequestDateTime(_tmpClosureRequestDateTime);
                        final boolean _tmpClosureSynchronized;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfClosureSynchronized);
                        // The flag round-trip is the same as in get(): 1 reads as true and 0 as
                        // false.
                        _tmpClosureSynchronized = _tmp_8 != 0;
                        _tmpCurrentWorkSession.setClosureSynchronized(_tmpClosureSynchronized);
                        _tmpCurrentWorkSession.setZReport(_tmpZReport);
                    }
                    // LastState takes the finished session, or null, at the end of this block,
                    // just as in get().
                    _tmpLastState = new LastState();
                    final int _tmpTradeDocumentNumber;
                    _tmpTradeDocumentNumber = _cursor.getInt(_cursorIndexOfTradeDocumentNumber);
                    _tmpLastState.setTradeDocumentNumber(_tmpTradeDocumentNumber);
                    final int _tmpServiceOperationDocumentNumber;
                    _tmpServiceOperationDocumentNumber = _cursor.getInt(_cursorIndexOfServiceOperationDocumentNumber);
                    _tmpLastState.setServiceOperationDocumentNumber(_tmpServiceOperationDocumentNumber);
                    final int _tmpXReportNumber;
                    _tmpXReportNumber = _cursor.getInt(_cursorIndexOfXReportNumber);
                    _tmpLastState.setXReportNumber(_tmpXReportNumber);
                    final String _tmpOperationDateTime;
                    _tmpOperationDateTime = _cursor.getString(_cursorIndexOfOperationDateTime);
                    _tmpLastState.setOperationDateTime(_tmpOperationDateTime);
                    final String _tmp_9;
                    _tmp_9 = _cursor.getString(_cursorIndexOfInitialAccumulationsDto);
                    final InitialAccumulationsDto _tmpInitialAccumulationsDto;
                    _tmpInitialAccumulationsDto = __converters.fromJsonInitialAccumulations(_tmp_9);
                    _tmpLastState.setInitialAccumulationsDto(_tmpInitialAccumulationsDto);
                    _tmpLastState.setCurrentWorkSession(_tmpCurrentWorkSession);
                }
                // The top-level fields are filled in the same order as in get(). A change to one
                // reader's field list has to be made in the other two as well.
                _result = new Client();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final String _tmpClientAreaContext;
                _tmpClientAreaContext = _cursor.getString(_cursorIndexOfClientAreaContext);
                _result.clientAreaContext = _tmpClientAreaContext;
                final String _tmpRnm;
                _tmpRnm = _cursor.getString(_cursorIndexOfRnm);
                _result.rnm = _tmpRnm;
                final String _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _result.serialNumber = _tmpSerialNumber;
                final String _tmpTaxPayer;
                _tmpTaxPayer = _cursor.getString(_cursorIndexOfTaxPayer);
                _result.taxPayer = _tmpTaxPayer;
                final int _tmpTaxRegime;
                _tmpTaxRegime = _cursor.getInt(_cursorIndexOfTaxRegime);
                _result.taxRegime = _tmpTaxRegime;
                final String _tmpInn;
                _tmpInn = _cursor.getString(_cursorIndexOfInn);
                _result.inn = _tmpInn;
                final String _tmpTaxation;
                _tmpTaxation = _cursor.getString(_cursorIndexOfTaxation);
                _result.taxation = _tmpTaxation;
                final String _tmpDepartment;
                _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                _result.department = _tmpDepartment;
                final String _tmpCashDeskCode;
                _tmpCashDeskCode = _cursor.getString(_cursorIndexOfCashDeskCode);
                _result.cashDeskCode = _tmpCashDeskCode;
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _result.address = _tmpAddress;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfSettings);
                final KeyValue _tmpSettings;
                // settings here also goes through fromJsonInvoice.
                _tmpSettings = __converters.fromJsonInvoice(_tmp_10);
                _result.settings = _tmpSettings;
                final String _tmpSerialNumberType;
                _tmpSerialNumberType = _cursor.getString(_cursorIndexOfSerialNumberType);
                _result.serialNumberType = _tmpSerialNumberType;
                final String _tmpShortAddress;
                _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
                _result.shortAddress = _tmpShortAddress;
                _result.lastState = _tmpLastState;
            } else {
                // No row with the given id gives null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // The query object goes back to the pool here, and the bound id goes with it.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that runs the same single-row query as get() and emits the mapped Client,
     * or null for an empty table. The Callable runs when the LiveData becomes active and again
     * after the clients table is invalidated, so writes to that table through this database lead
     * to a fresh value.
     */
    @Override
    public LiveData<Client> observeCurrent() {
        final String _sql = "SELECT * FROM clients  LIMIT 1";
        // The query object is acquired once and reused by every run of call() below. It is
        // therefore not released after each query but held until finalize().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells the invalidation tracker which table to watch. The false means
        // call() runs without a transaction around it.
        return __db.getInvalidationTracker().createLiveData(new String[]{"clients"}, false, new Callable<Client>() {
            @Override
            public Client call() throws Exception {
                // call() runs on an executor supplied by Room, not on the thread that observes the
                // LiveData, so this query does not block that thread.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The indexes are looked up again on every run, because each run opens a new
                    // cursor. A missing column makes this run throw instead of emitting a value.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfClientAreaContext = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAreaContext");
                    final int _cursorIndexOfRnm = CursorUtil.getColumnIndexOrThrow(_cursor, "rnm");
                    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                    final int _cursorIndexOfTaxPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "taxPayer");
                    final int _cursorIndexOfTaxRegime = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRegime");
                    final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
                    final int _cursorIndexOfTaxation = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation");
                    final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
                    final int _cursorIndexOfCashDeskCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cashDeskCode");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    final int _cursorIndexOfSerialNumberType = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberType");
                    final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
                    final int _cursorIndexOfTradeDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_tradeDocumentNumber");
                    final int _cursorIndexOfServiceOperationDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_serviceOperationDocumentNumber");
                    final int _cursorIndexOfXReportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_xReportNumber");
                    final int _cursorIndexOfOperationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_operationDateTime");
                    final int _cursorIndexOfInitialAccumulationsDto = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_initialAccumulationsDto");
                    final int _cursorIndexOfKKMCashDeskCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_kKMCashDeskCode");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_number");
                    final int _cursorIndexOfOpeningDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_openingDateTime");
                    final int _cursorIndexOfClosureDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_closureDateTime");
                    final int _cursorIndexOfClosureRequestDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_closureRequestDateTime");
                    final int _cursorIndexOfClosureSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_isClosureSynchronized");
                    final int _cursorIndexOfKkmCashDeskCodeZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmCashDeskCode");
                    final int _cursorIndexOfKkmAddressZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmAddress");
                    final int _cursorIndexOfKkmRNMZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmRNM");
                    final int _cursorIndexOfKkmSerialNumberZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_kkmSerialNumber");
                    final int _cursorIndexOfTaxPayerNameZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxPayerName");
                    final int _cursorIndexOfTaxPayerInnZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxPayerINN");
                    final int _cursorIndexOfTaxPayerAddressZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxPayerAddress");
                    final int _cursorIndexOfReportNumberZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_reportNumber");
                    final int _cursorIndexOfWorkSessionNumberZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_workSessionNumber");
                    final int _cursorIndexOfCreationDateTimeZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_creationDateTime");
                    final int _cursorIndexOfSectionsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_sections");
                    final int _cursorIndexOfSectionsTotalZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_sectionsTotal");
                    final int _cursorIndexOfTotalResultZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_totalResult");
                    final int _cursorIndexOfTaxesZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_taxes");
                    final int _cursorIndexOfStartWorkSessionAccumulationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_startWorkSessionAccumulations");
                    final int _cursorIndexOfOperationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_operations");
                    final int _cursorIndexOfServiceOperationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_serviceOperations");
                    final int _cursorIndexOfCashSumZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_cashSum");
                    final int _cursorIndexOfRevenueZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_revenue");
                    final int _cursorIndexOfEndWorkSessionAccumulationsZReport = CursorUtil.getColumnIndexOrThrow(_cursor, "lastState_workSession_workSession_endWorkSessionAccumulations");
                    final Client _result;
                    // An empty table sends control to the null branch. The LiveData then delivers
                    // null to its observers, which must handle it.
                    if (_cursor.moveToFirst()) {
                        // an embedded object stays null when all of its columns are null
                        final LastState _tmpLastState;
                        // This is the same nested null test as in the other readers. Because this
                        // one reruns after every change to clients, a write that nulls the nested
                        // state shows up as a Client whose lastState is null.
                        if (_cursor.isNull(_cursorIndexOfTradeDocumentNumber) && _cursor.isNull(_cursorIndexOfServiceOperationDocumentNumber) && _cursor.isNull(_cursorIndexOfXReportNumber) && _cursor.isNull(_cursorIndexOfOperationDateTime) && _cursor.isNull(_cursorIndexOfInitialAccumulationsDto) && _cursor.isNull(_cursorIndexOfKKMCashDeskCode) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfOpeningDateTime) && _cursor.isNull(_cursorIndexOfClosureDateTime) && _cursor.isNull(_cursorIndexOfClosureRequestDateTime) && _cursor.isNull(_cursorIndexOfClosureSynchronized) && _cursor.isNull(_cursorIndexOfKkmCashDeskCodeZReport) && _cursor.isNull(_cursorIndexOfKkmAddressZReport) && _cursor.isNull(_cursorIndexOfKkmRNMZReport) && _cursor.isNull(_cursorIndexOfKkmSerialNumberZReport) && _cursor.isNull(_cursorIndexOfTaxPayerNameZReport) && _cursor.isNull(_cursorIndexOfTaxPayerInnZReport) && _cursor.isNull(_cursorIndexOfTaxPayerAddressZReport) && _cursor.isNull(_cursorIndexOfReportNumberZReport) && _cursor.isNull(_cursorIndexOfWorkSessionNumberZReport) && _cursor.isNull(_cursorIndexOfCreationDateTimeZReport) && _cursor.isNull(_cursorIndexOfSectionsZReport) && _cursor.isNull(_cursorIndexOfSectionsTotalZReport) && _cursor.isNull(_cursorIndexOfTotalResultZReport) && _cursor.isNull(_cursorIndexOfTaxesZReport) && _cursor.isNull(_cursorIndexOfStartWorkSessionAccumulationsZReport) && _cursor.isNull(_cursorIndexOfOperationsZReport) && _cursor.isNull(_cursorIndexOfServiceOperationsZReport) && _cursor.isNull(_cursorIndexOfCashSumZReport) && _cursor.isNull(_cursorIndexOfRevenueZReport) && _cursor.isNull(_cursorIndexOfEndWorkSessionAccumulationsZReport)) {
                            _tmpLastState = null;
                        } else {
                            final CurrentWorkSession _tmpCurrentWorkSession;
                            if (_cursor.isNull(_cursorIndexOfKKMCashDeskCode) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfOpeningDateTime) && _cursor.isNull(_cursorIndexOfClosureDateTime) && _cursor.isNull(_cursorIndexOfClosureRequestDateTime) && _cursor.isNull(_cursorIndexOfClosureSynchronized) && _cursor.isNull(_cursorIndexOfKkmCashDeskCodeZReport) && _cursor.isNull(_cursorIndexOfKkmAddressZReport) && _cursor.isNull(_cursorIndexOfKkmRNMZReport) && _cursor.isNull(_cursorIndexOfKkmSerialNumberZReport) && _cursor.isNull(_cursorIndexOfTaxPayerNameZReport) && _cursor.isNull(_cursorIndexOfTaxPayerInnZReport) && _cursor.isNull(_cursorIndexOfTaxPayerAddressZReport) && _cursor.isNull(_cursorIndexOfReportNumberZReport) && _cursor.isNull(_cursorIndexOfWorkSessionNumberZReport) && _cursor.isNull(_cursorIndexOfCreationDateTimeZReport) && _cursor.isNull(_cursorIndexOfSectionsZReport) && _cursor.isNull(_cursorIndexOfSectionsTotalZReport) && _cursor.isNull(_cursorIndexOfTotalResultZReport) && _cursor.isNull(_cursorIndexOfTaxesZReport) && _cursor.isNull(_cursorIndexOfStartWorkSessionAccumulationsZReport) && _cursor.isNull(_cursorIndexOfOperationsZReport) && _cursor.isNull(_cursorIndexOfServiceOperationsZReport) && _cursor.isNull(_cursorIndexOfCashSumZReport) && _cursor.isNull(_cursorIndexOfRevenueZReport) && _cursor.isNull(_cursorIndexOfEndWorkSessionAccumulationsZReport)) {
                                _tmpCurrentWorkSession = null;
                            } else {
                                final ZReportResultObjectDto _tmpZReport;
                                if (_cursor.isNull(_cursorIndexOfKkmCashDeskCodeZReport) && _cursor.isNull(_cursorIndexOfKkmAddressZReport) && _cursor.isNull(_cursorIndexOfKkmRNMZReport) && _cursor.isNull(_cursorIndexOfKkmSerialNumberZReport) && _cursor.isNull(_cursorIndexOfTaxPayerNameZReport) && _cursor.isNull(_cursorIndexOfTaxPayerInnZReport) && _cursor.isNull(_cursorIndexOfTaxPayerAddressZReport) && _cursor.isNull(_cursorIndexOfReportNumberZReport) && _cursor.isNull(_cursorIndexOfWorkSessionNumberZReport) && _cursor.isNull(_cursorIndexOfCreationDateTimeZReport) && _cursor.isNull(_cursorIndexOfSectionsZReport) && _cursor.isNull(_cursorIndexOfSectionsTotalZReport) && _cursor.isNull(_cursorIndexOfTotalResultZReport) && _cursor.isNull(_cursorIndexOfTaxesZReport) && _cursor.isNull(_cursorIndexOfStartWorkSessionAccumulationsZReport) && _cursor.isNull(_cursorIndexOfOperationsZReport) && _cursor.isNull(_cursorIndexOfServiceOperationsZReport) && _cursor.isNull(_cursorIndexOfCashSumZReport) && _cursor.isNull(_cursorIndexOfRevenueZReport) && _cursor.isNull(_cursorIndexOfEndWorkSessionAccumulationsZReport)) {
                                    _tmpZReport = null;
                                } else {
                                    // The report is mapped field by field exactly as in get() and
                                    // findById(), using the same converters.
                                    _tmpZReport = new ZReportResultObjectDto();
                                    final String _tmpKkmCashDeskCode;
                                    _tmpKkmCashDeskCode = _cursor.getString(_cursorIndexOfKkmCashDeskCodeZReport);
                                    _tmpZReport.setKkmCashDeskCode(_tmpKkmCashDeskCode);
                                    final String _tmpKkmAddress;
                                    _tmpKkmAddress = _cursor.getString(_cursorIndexOfKkmAddressZReport);
                                    _tmpZReport.setKkmAddress(_tmpKkmAddress);
                                    final String _tmpKkmRNM;
                                    _tmpKkmRNM = _cursor.getString(_cursorIndexOfKkmRNMZReport);
                                    _tmpZReport.setKkmRNM(_tmpKkmRNM);
                                    final String _tmpKkmSerialNumber;
                                    _tmpKkmSerialNumber = _cursor.getString(_cursorIndexOfKkmSerialNumberZReport);
                                    _tmpZReport.setKkmSerialNumber(_tmpKkmSerialNumber);
                                    final String _tmpTaxPayerName;
                                    _tmpTaxPayerName = _cursor.getString(_cursorIndexOfTaxPayerNameZReport);
                                    _tmpZReport.setTaxPayerName(_tmpTaxPayerName);
                                    final String _tmpTaxPayerINN;
                                    _tmpTaxPayerINN = _cursor.getString(_cursorIndexOfTaxPayerInnZReport);
                                    _tmpZReport.setTaxPayerINN(_tmpTaxPayerINN);
                                    final String _tmpTaxPayerAddress;
                                    _tmpTaxPayerAddress = _cursor.getString(_cursorIndexOfTaxPayerAddressZReport);
                                    _tmpZReport.setTaxPayerAddress(_tmpTaxPayerAddress);
                                    final long _tmpReportNumber;
                                    _tmpReportNumber = _cursor.getLong(_cursorIndexOfReportNumberZReport);
                                    _tmpZReport.setReportNumber(_tmpReportNumber);
                                    final long _tmpWorkSessionNumber;
                                    _tmpWorkSessionNumber = _cursor.getLong(_cursorIndexOfWorkSessionNumberZReport);
                                    _tmpZReport.setWorkSessionNumber(_tmpWorkSessionNumber);
                                    final String _tmpCreationDateTime;
                                    _tmpCreationDateTime = _cursor.getString(_cursorIndexOfCreationDateTimeZReport);
                                    _tmpZReport.setCreationDateTime(_tmpCreationDateTime);
                                    final String _tmp;
                                    _tmp = _cursor.getString(_cursorIndexOfSectionsZReport);
                                    _tmpZReport.setSections(__converters.fromJsonSections(_tmp));
                                    final String _tmp_1;
                                    _tmp_1 = _cursor.getString(_cursorIndexOfSectionsTotalZReport);
                                    _tmpZReport.setSectionsTotal(__converters.fromJsonSectionsTotal(_tmp_1));
                                    final String _tmp_2;
                                    _tmp_2 = _cursor.getString(_cursorIndexOfTotalResultZReport);
                                    final TotalResultDto _tmpTotalResult;
                                    _tmpTotalResult = __converters.fromJsonTotalResult(_tmp_2);
                                    _tmpZReport.setTotalResult(_tmpTotalResult);
                                    final String _tmp_3;
                                    _tmp_3 = _cursor.getString(_cursorIndexOfTaxesZReport);
                                    _tmpZReport.setTaxes(__converters.fromJsonTaxesViews(_tmp_3));
                                    final String _tmp_4;
                                    _tmp_4 = _cursor.getString(_cursorIndexOfStartWorkSessionAccumulationsZReport);
                                    final StartWorkSessionAccumulationsDto _tmpStartWorkSessionAccumulations;
                                    _tmpStartWorkSessionAccumulations = __converters.fromJsonStartWorkSessionAccumulations(_tmp_4);
                                    _tmpZReport.setStartWorkSessionAccumulations(_tmpStartWorkSessionAccumulations);
                                    final String _tmp_5;
                                    _tmp_5 = _cursor.getString(_cursorIndexOfOperationsZReport);
                                    _tmpZReport.setOperations(__converters.fromJsonOperations(_tmp_5));
                                    final String _tmp_6;
                                    _tmp_6 = _cursor.getString(_cursorIndexOfServiceOperationsZReport);
                                    _tmpZReport.setServiceOperations(__converters.fromJsonServiceOperations(_tmp_6));
                                    final double _tmpCashSum;
                                    _tmpCashSum = _cursor.getDouble(_cursorIndexOfCashSumZReport);
                                    _tmpZReport.setCashSum(_tmpCashSum);
                                    final double _tmpRevenue;
                                    _tmpRevenue = _cursor.getDouble(_cursorIndexOfRevenueZReport);
                                    _tmpZReport.setRevenue(_tmpRevenue);
                                    final String _tmp_7;
                                    _tmp_7 = _cursor.getString(_cursorIndexOfEndWorkSessionAccumulationsZReport);
                                    final EndWorkSessionAccumulationsDto _tmpEndWorkSessionAccumulations;
                                    _tmpEndWorkSessionAccumulations = __converters.fromJsonEndWorkSession(_tmp_7);
                                    _tmpZReport.setEndWorkSessionAccumulations(_tmpEndWorkSessionAccumulations);
                                }
                                // The session is built after its report and receives it through
                                // setZReport, as in the other readers.
                                _tmpCurrentWorkSession = new CurrentWorkSession();
                                final String _tmpKKMCashDeskCode;
                                _tmpKKMCashDeskCode = _cursor.getString(_cursorIndexOfKKMCashDeskCode);
                                _tmpCurrentWorkSession.setKKMCashDeskCode(_tmpKKMCashDeskCode);
                                final long _tmpNumber;
                                _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
                                _tmpCurrentWorkSession.setNumber(_tmpNumber);
                                final String _tmpOpeningDateTime;
                                _tmpOpeningDateTime = _cursor.getString(_cursorIndexOfOpeningDateTime);
                                _tmpCurrentWorkSession.setOpeningDateTime(_tmpOpeningDateTime);
                                final String _tmpClosureDateTime;
                                _tmpClosureDateTime = _cursor.getString(_cursorIndexOfClosureDateTime);
                                _tmpCurrentWorkSession.setClosureDateTime(_tmpClosureDateTime);
                                final String _tmpClosureRequestDateTime;
                                _tmpClosureRequestDateTime = _cursor.getString(_cursorIndexOfClosureRequestDateTime);
                                _tmpCurrentWorkSession.setClosureRequestDateTime(_tmpClosureRequestDateTime);
                                final boolean _tmpClosureSynchronized;
                                final int _tmp_8;
                                _tmp_8 = _cursor.getInt(_cursorIndexOfClosureSynchronized);
                                _tmpClosureSynchronized = _tmp_8 != 0;
                                _tmpCurrentWorkSession.setClosureSynchronized(_tmpClosureSynchronized);
                                _tmpCurrentWorkSession.setZReport(_tmpZReport);
                            }
                            // LastState wraps the finished session. This completes the nested part
                            // of the value emitted for this run.
                            _tmpLastState = new LastState();
                            final int _tmpTradeDocumentNumber;
                            _tmpTradeDocumentNumber = _cursor.getInt(_cursorIndexOfTradeDocumentNumber);
                            _tmpLastState.setTradeDocumentNumber(_tmpTradeDocumentNumber);
                            final int _tmpServiceOperationDocumentNumber;
                            _tmpServiceOperationDocumentNumber = _cursor.getInt(_cursorIndexOfServiceOperationDocumentNumber);
                            _tmpLastState.setServiceOperationDocumentNumber(_tmpServiceOperationDocumentNumber);
                            final int _tmpXReportNumber;
                            _tmpXReportNumber = _cursor.getInt(_cursorIndexOfXReportNumber);
                            _tmpLastState.setXReportNumber(_tmpXReportNumber);
                            final String _tmpOperationDateTime;
                            _tmpOperationDateTime = _cursor.getString(_cursorIndexOfOperationDateTime);
                            _tmpLastState.setOperationDateTime(_tmpOperationDateTime);
                            final String _tmp_9;
                            _tmp_9 = _cursor.getString(_cursorIndexOfInitialAccumulationsDto);
                            final InitialAccumulationsDto _tmpInitialAccumulationsDto;
                            _tmpInitialAccumulationsDto = __converters.fromJsonInitialAccumulations(_tmp_9);
                            _tmpLastState.setInitialAccumulationsDto(_tmpInitialAccumulationsDto);
                            _tmpLastState.setCurrentWorkSession(_tmpCurrentWorkSession);
                        }
                        // The Client built here becomes the new value of the LiveData.
                        _result = new Client();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.id = _tmpId;
                        final String _tmpClientAreaContext;
                        _tmpClientAreaContext = _cursor.getString(_cursorIndexOfClientAreaContext);
                        _result.clientAreaContext = _tmpClientAreaContext;
                        final String _tmpRnm;
                        _tmpRnm = _cursor.getString(_cursorIndexOfRnm);
                        _result.rnm = _tmpRnm;
                        final String _tmpSerialNumber;
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                        _result.serialNumber = _tmpSerialNumber;
                        final String _tmpTaxPayer;
                        _tmpTaxPayer = _cursor.getString(_cursorIndexOfTaxPayer);
                        _result.taxPayer = _tmpTaxPayer;
                        final int _tmpTaxRegime;
                        _tmpTaxRegime = _cursor.getInt(_cursorIndexOfTaxRegime);
                        _result.taxRegime = _tmpTaxRegime;
                        final String _tmpInn;
                        _tmpInn = _cursor.getString(_cursorIndexOfInn);
                        _result.inn = _tmpInn;
                        final String _tmpTaxation;
                        _tmpTaxation = _cursor.getString(_cursorIndexOfTaxation);
                        _result.taxation = _tmpTaxation;
                        final String _tmpDepartment;
                        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                        _result.department = _tmpDepartment;
                        final String _tmpCashDeskCode;
                        _tmpCashDeskCode = _cursor.getString(_cursorIndexOfCashDeskCode);
                        _result.cashDeskCode = _tmpCashDeskCode;
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _result.address = _tmpAddress;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfSettings);
                        final KeyValue _tmpSettings;
                        _tmpSettings = __converters.fromJsonInvoice(_tmp_10);
                        _result.settings = _tmpSettings;
                        final String _tmpSerialNumberType;
                        _tmpSerialNumberType = _cursor.getString(_cursorIndexOfSerialNumberType);
                        _result.serialNumberType = _tmpSerialNumberType;
                        final String _tmpShortAddress;
                        _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
                        _result.shortAddress = _tmpShortAddress;
                        _result.lastState = _tmpLastState;
                    } else {
                        _result = null;
                    }
                    // The returned object is what the LiveData delivers for this run. Each run
                    // builds a new Client, so observers receive a fresh object after every
                    // invalidation.
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query object has to outlive this call,
                    // because the next invalidation runs call() again with it.
                    _cursor.close();
                }
            }

            // Returns the shared query object to the pool when this Callable is garbage collected.
            // Until then, the object stays out of the pool.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes the row whose id equals client.id, and a client whose id has no row changes nothing.
     * The statement is compiled for this call alone and closed in finally, so it shares nothing
     * with other calls.
     */
    @Override
    public void delete(Client client) {
        __db.assertNotSuspendingTransaction();
        // compileStatement builds a new statement from the SQL on each call instead of borrowing
        // one from a shared holder as clear() does.
        final SupportSQLiteStatement stmt = __db.compileStatement("DELETE FROM `clients` WHERE `id` = ?");
        // client.id is read before the transaction begins, so a null client throws
        // NullPointerException before any transaction is opened.
        stmt.bindLong(1, client.id);
        __db.beginTransaction();
        try {
            // The count of deleted rows returned here is dropped, so deleting an absent id is not
            // reported to the caller.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction runs first and then the statement is closed. An exception from
            // close() is caught and discarded, so it cannot replace an exception already thrown
            // from the try block.
            __db.endTransaction();
            try {
                stmt.close();
            } catch (Exception ignored) {
            }
        }
    }
}
