/*
 * Drives a scan-and-confirm check of a planning number against a SQL Server database through the
 * jTDS driver, and holds every step's state in LiveData for the screen to observe. Scanning a
 * planning number runs a cover-check query and then loads that planning's rows. If the scanned
 * process is not the last one, the rows for that process become a list of SEMI items to tick off
 * one by one. Otherwise the cutting mat number, or a master list looked up by part code, is
 * compared with the first planning row. Reaching SUBMITTABLE lets the caller save the SEMI
 * numbers, or for the last process the mat number, through the same stored procedure.
 */
package com.synevio.csmobilecenter.cuttingmatcheck;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.synevio.csmobilecenter.QueryResult;
import com.synevio.csmobilecenter.QueryResultWithData;
import com.synevio.csmobilecenter.TaskRunner;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.stream.IntStream;

public class CuttingMatCheckViewModel extends ViewModel {
	private final MutableLiveData<ScanState> scanState = new MutableLiveData<>();
	private final MutableLiveData<String> planningNo = new MutableLiveData<>();
	private final MutableLiveData<Integer> processNo = new MutableLiveData<>();
	private final MutableLiveData<Integer> processTotal = new MutableLiveData<>();
	private final MutableLiveData<QueryResult> loadPlanningDataResult = new MutableLiveData<>();
	/**
	 * Every row returned for the scanned planning number; index 0 is the reference row that the
	 * mat, master list and process-total checks read, so those calls need a successful load first.
	 */
	private final MutableLiveData<List<CuttingMatCheckPlanningData>> planningDataList = new MutableLiveData<>();
	/**
	 * SEMI items still to be confirmed; loadPlanningData appends to this list, so clearAll must
	 * run before another planning number is loaded or old items stay in it.
	 */
	private final MutableLiveData<List<CuttingMatCheckSEMIData>> checkingSemiList = new MutableLiveData<>();
	private final MutableLiveData<String> cuttingMatNo = new MutableLiveData<>();
	private final MutableLiveData<String> masterListNo = new MutableLiveData<>();
	private final MutableLiveData<CuttingMatCheckMasterListData> masterListData = new MutableLiveData<>();
	private final MutableLiveData<QueryResult> checkMasterListResult = new MutableLiveData<>();
	private final MutableLiveData<Boolean> submitReady = new MutableLiveData<>(); //Ready to submit
	private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();

	/**
	 * Steps of the scan flow; setState accepts any value, so the order is kept only by the
	 * callers.
	 */
	public enum ScanState {
		SCAN_PLANNING,
		SCAN_SEMI,
		SCAN_CUTTING_MAT,
		SCAN_MASTER_LIST,
		SUBMITTABLE
	}

	/**
	 * The lists start empty rather than null so that the requireNonNull calls and addAll on their
	 * values succeed before any load has run.
	 */
	public CuttingMatCheckViewModel() {
		scanState.setValue(ScanState.SCAN_PLANNING);
		planningDataList.setValue(new ArrayList<>());
		checkingSemiList.setValue(new ArrayList<>());
	}

	public LiveData<ScanState> getScanState() { return scanState; }
	public LiveData<String> getPlanningNo() { return planningNo; }
	public LiveData<Integer> getProcessNo() { return processNo; }
	public LiveData<Integer> getProcessTotal() { return processTotal; }
	public LiveData<QueryResult> getLoadPlanningDataResult() { return loadPlanningDataResult; }
	public LiveData<List<CuttingMatCheckPlanningData>> getPlanningDataList() { return planningDataList; }
	public LiveData<List<CuttingMatCheckSEMIData>> getCheckingSemiList() { return checkingSemiList; }
	public LiveData<String> getCuttingMatNo() { return cuttingMatNo; }
	public LiveData<String> getMasterListNo() { return masterListNo; }
	public LiveData<CuttingMatCheckMasterListData> getMasterListData() { return masterListData; }
	public LiveData<QueryResult> getCheckMasterListResult() { return checkMasterListResult; }
	public LiveData<Boolean> getSubmitReady() { return submitReady; }
	public LiveData<QueryResult> getSubmitResult() { return submitResult; }

	/**
	 * Unlike the constructor, this also puts empty result and master-list objects in place and
	 * sets submitReady to false, so observers get a fresh value for each field.
	 */
	public void clearAll() {
		scanState.setValue(ScanState.SCAN_PLANNING);
		planningNo.setValue(null);
		processNo.setValue(null);
		processTotal.setValue(null);
		loadPlanningDataResult.setValue(new QueryResult());
		planningDataList.setValue(new ArrayList<>());
		checkingSemiList.setValue(new ArrayList<>());
		cuttingMatNo.setValue(null);
		masterListNo.setValue(null);
		masterListData.setValue(new CuttingMatCheckMasterListData());
		checkMasterListResult.setValue(new QueryResult());
		submitReady.setValue(false);
		submitResult.setValue(new QueryResult());
	}

	public void setState(ScanState state) {
		scanState.setValue(state);
	}

	/**
	 * Returns the index of the first SEMI item whose number equals semiNo, e.g. items [A, B] and
	 * "B" give 1; it gives -1 when nothing matches or the list is null.
	 */
	public int getItemPos(String semiNo) {
		if (checkingSemiList.getValue() == null) return -1;
		return IntStream.range(0, checkingSemiList.getValue().size())
				.filter(i -> checkingSemiList.getValue().get(i).semiNo.equals(semiNo))
				.findFirst().orElse(-1);
	}

	/**
	 * A negative position, such as -1 from getItemPos, marks nothing, but the all-checked test
	 * below still runs.
	 */
	public void setCheckedItem(int position) {
		if (position >= 0) Objects.requireNonNull(checkingSemiList.getValue()).get(position).checked = true;

		// allMatch is true for an empty list, so with no SEMI items any call makes the check
		// submittable.
		if (Objects.requireNonNull(checkingSemiList.getValue()).stream().allMatch(data -> data.checked)) {
			// postValue is applied later on the main thread, so observers of submitReady see true
			// only after scanState has already changed to SUBMITTABLE.
			this.submitReady.postValue(true);
			setState(ScanState.SUBMITTABLE);
		}
	}



	/**
	 * Records the scanned number even when it does not match, so the screen can show what was
	 * scanned.
	 */
	public boolean checkCuttingMat(String scannedMatNo) {
		cuttingMatNo.setValue(scannedMatNo);

		// Objects.equals treats two nulls as equal; get(0) throws if the planning list is still
		// empty.
		boolean valid = Objects.equals(scannedMatNo, Objects.requireNonNull(planningDataList.getValue()).get(0).matNo);

		if (valid) {
			submitReady.postValue(true);
			setState(ScanState.SUBMITTABLE);
		}

		return valid;
	}



	/**
	 * Looks up the master list and, on success, compares its part code, spec and mill with the
	 * first planning row; all three must be equal for a match.
	 */
	public void checkMasterList(String masterListNo, String connStr) {
		TaskRunner runner = new TaskRunner();
		loadMasterListDataTask task = new loadMasterListDataTask(masterListNo, connStr);
		runner.executeAsyncMT(task, data -> {
			if (Objects.equals(data.result, "OK")) {
				try {
					CuttingMatCheckMasterListData masterListData = (CuttingMatCheckMasterListData) data.data;
					String partcode = Objects.requireNonNull(planningDataList.getValue()).get(0).partCode;
					String matSpec = Objects.requireNonNull(planningDataList.getValue()).get(0).matSpec;
					String mill = Objects.requireNonNull(planningDataList.getValue()).get(0).mill;

					// The master list data and number are stored before the comparison, so they
					// are visible to observers whether or not it matches.
					this.masterListData.setValue(masterListData);

					this.masterListNo.setValue(masterListNo);

					if (Objects.equals(masterListData.partcode, partcode)
							&& Objects.equals(masterListData.matSpec, matSpec)
							&& Objects.equals(masterListData.mill, mill)) {
						checkMasterListResult.setValue(new QueryResult("Matched", null));
						submitReady.postValue(true);
						setState(ScanState.SUBMITTABLE);
					} else {
						checkMasterListResult.setValue(new QueryResult("Mismatched", null));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// FAIL or ERROR from the lookup is passed on as-is, carrying its message.
				this.checkMasterListResult.setValue(data.getResultOnly());
			}
		});
	}

	/**
	 * Compares boxed values with Objects.equals, e.g. process 3 of 3 gives true; both values null
	 * also gives true.
	 */
	public boolean isLastProcess() { return Objects.equals(processNo.getValue(), processTotal.getValue()); }

	void loadPlanningData(String planningNo, int itemProcess, String connStr) {
		TaskRunner runner = new TaskRunner();
		loadPlanningDataTask task = new loadPlanningDataTask(planningNo, connStr);
		runner.executeAsyncMT(task, data -> {
			if (Objects.equals(data.result, "OK")) {
				try {
					this.planningDataList.setValue((List<CuttingMatCheckPlanningData>) data.data);

					// The total process count is taken from the first row only.
					processTotal.setValue(Objects.requireNonNull(this.planningDataList.getValue()).get(0).totalProcess);
					processNo.setValue(itemProcess);
					this.planningNo.setValue(planningNo);

					// For the last process no SEMI list is built; the flow then checks the cutting
					// mat or master list instead.
					if (!isLastProcess()) {
						List<CuttingMatCheckSEMIData> tempList = new ArrayList<>();
						for (int i = 0; i < Objects.requireNonNull(this.planningDataList.getValue()).size(); i++) {
							// Only rows of the scanned item process become SEMI items, e.g. rows
							// with processes 1, 1, 2 and itemProcess 1 give two items.
							if (this.planningDataList.getValue().get(i).itemProcess == itemProcess) {
								CuttingMatCheckSEMIData newItem = new CuttingMatCheckSEMIData();
								newItem.semiNo = this.planningDataList.getValue().get(i).semiNo;
								newItem.size = this.planningDataList.getValue().get(i).size;
								tempList.add(newItem);
							}
						}
						// Items are appended to the existing list, not put in its place.
						Objects.requireNonNull(this.checkingSemiList.getValue()).addAll(tempList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Set last and for every outcome, so when observers react to an OK result the list,
			// numbers and SEMI items are already in place.
			this.loadPlanningDataResult.setValue(data.getResultOnly());
		});
	}

	void submitData(String userID, String connStr) {
		TaskRunner runner = new TaskRunner();
		// The task gets the live list object, so it reads the items as they are when it runs in
		// the background.
		submitTask task = new submitTask(planningNo.getValue(), getCheckingSemiList().getValue(), userID, connStr);
		runner.executeAsync(task, this.submitResult::setValue);
	}

	void submitDataLastProcess(String userID, String connStr) {
		TaskRunner runner = new TaskRunner();
		// The mat number to save comes from the first planning row.
		String matNo = Objects.requireNonNull(planningDataList.getValue()).get(0).matNo;
		submitLastProcessTask task = new submitLastProcessTask(planningNo.getValue(), matNo, userID, connStr);
		runner.executeAsync(task, this.submitResult::setValue);
	}



	/**
	 * Runs two separate stages, each on its own connection: a cover check that can stop the load
	 * with FAIL, then the planning rows query.
	 */
	static class loadPlanningDataTask implements Callable<QueryResultWithData> {
		private final String planningNo;
		private final String connStr;

		public loadPlanningDataTask(String planningNo, String connStr) {
			this.planningNo = planningNo;
			this.connStr = connStr;
		}

		@Override
		public QueryResultWithData call() {
			QueryResultWithData result = new QueryResultWithData();
			/* Check Cover Check result */
			Connection conn = null;
			try {
				// Loading the jTDS class registers it with DriverManager, so getConnection can
				// handle the jdbc connection string.
				Class.forName("net.sourceforge.jtds.jdbc.Driver");
				conn = DriverManager.getConnection(connStr);
				String query = "exec [CS_CUTTING_MAT_CHECK_MOBILE__GET_COVER_CHECK_TEST] ?";
				CallableStatement cs = conn.prepareCall(query);
				cs.setString(1, planningNo);

				ResultSet data = cs.executeQuery();

				// Only the first row is read; with no row the result is left unset and loading
				// carries on; a null PASS value throws and is reported as ERROR.
				if (data.next()) {
					if (!data.getString("PASS").equals("Y")) {
						result.result = "FAIL";
						result.msg = String.format("This Planning No.[%s] does NOT PASS Cover Check yet.",planningNo);
					}
				}
			} catch (Exception e) {
				result.result = "ERROR";
				result.msg = e.getMessage();
				e.printStackTrace();
			} finally {
				// Closing the connection also closes its statements and result sets.
				try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
			}
			/* Check Cover Check result */

			/* Load Planning Data */
			if (!Objects.equals(result.result, "FAIL") && !Objects.equals(result.result, "ERROR")) {
				// Reached when the cover check set neither FAIL nor ERROR.
				List<CuttingMatCheckPlanningData> list = new ArrayList<>();
				Connection conn2 = null;
				try {
					Class.forName("net.sourceforge.jtds.jdbc.Driver");
					conn2 = DriverManager.getConnection(connStr);
					String query = "exec [CS_CUTTING_MAT_CHECK_MOBILE__GET_PLAN_DATA_BY_PLANNING_NO] ?";
					CallableStatement cs = conn2.prepareCall(query);
					cs.setString(1, planningNo);

					ResultSet data = cs.executeQuery();

					// Each returned row becomes one planning data item, in the order the procedure
					// returns them.
					while (data.next()) {
						CuttingMatCheckPlanningData newItem = new CuttingMatCheckPlanningData();
						newItem.planningNo = data.getString("PLANNING_NO");
						newItem.itemProcess = data.getInt("ITEM_PROCESS");
						newItem.totalProcess = data.getInt("TOTAL_PROCESS");
						newItem.partCode = data.getString("PART_CODE");
						newItem.matNo = data.getString("MAT_NO");
						newItem.matSpec = data.getString("MAT_SPEC");
						newItem.size = data.getString("SIZE");
						newItem.mill = data.getString("MILL");
						newItem.semiNo = data.getString("SEMI_NO");
						list.add(newItem);
					}
					// No rows means the planning number is reported as not found rather than as an
					// empty OK.
					if (list.size() > 0) {
						result.result = "OK";
						result.data = list;
					} else {
						result.result = "FAIL";
						result.msg = String.format("Not Found This Planning No.[%s]", planningNo);
					}
				} catch (Exception e) {
					result.result = "ERROR";
					result.msg = e.getMessage();
					e.printStackTrace();
				} finally {
					try { if (conn2 != null) conn2.close(); } catch (SQLException ignored) { }
				}
			}
			/* Load Planning Data */

			return result;
		}
	}

	/**
	 * Fetches one master list row, matched by part code, on a background thread and returns it as
	 * data with OK.
	 */
	static class loadMasterListDataTask implements Callable<QueryResultWithData> {
		private final String masterListNo;
		private final String connStr;

		public loadMasterListDataTask(String masterListNo, String connStr) {
			this.masterListNo = masterListNo;
			this.connStr = connStr;
		}

		@Override
		public QueryResultWithData call() {
			QueryResultWithData result = new QueryResultWithData();
			CuttingMatCheckMasterListData data = new CuttingMatCheckMasterListData();

			/* Load Master List Data */
			Connection conn = null;
			try {
				Class.forName("net.sourceforge.jtds.jdbc.Driver");
				conn = DriverManager.getConnection(connStr);
				// The scanned master list number is matched against the PART_CODE column.
				String query = "SELECT ITEM, PART_CODE, SPEC, MILL FROM CS_MASTER_LIST WHERE PART_CODE = ?";
				PreparedStatement ps = conn.prepareStatement(query);
				ps.setString(1, masterListNo);

				ResultSet rs = ps.executeQuery();
				// Only the first matching row is used; any further rows are ignored.
				if (rs.next()) {
					data.partcode = rs.getString("PART_CODE");
					data.matSpec = rs.getString("SPEC");
					data.mill = rs.getString("MILL");

					result.result = "OK";
					result.data = data;
				} else {
					result.result = "FAIL";
					result.msg = String.format("Not Found This MasterList No.[%s]", masterListNo);
				}
			} catch (Exception e) {
				result.result = "ERROR";
				result.msg = e.getMessage();
				e.printStackTrace();
			} finally {
				try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
			}
			/* Load Master List Data */

			return result;
		}
	}

	/**
	 * Saves one checked SEMI item per row in a single batch, all with the same planning number and
	 * user.
	 */
	static class submitTask implements Callable<QueryResult> {
		private final String planningNo;
		private final List<CuttingMatCheckSEMIData> semiList;
		private final String userID;
		private final String connStr;

		public submitTask(String planningNo, List<CuttingMatCheckSEMIData> semiList, String userID, String connStr) {
			this.planningNo = planningNo;
			this.semiList = semiList;
			this.userID = userID;
			this.connStr = connStr;
		}

		@Override
		public QueryResult call() {
			QueryResult result = new QueryResult();
			/* Insert Check result */
			Connection conn = null;
			try {
				Class.forName("net.sourceforge.jtds.jdbc.Driver");
				conn = DriverManager.getConnection(connStr);
				PreparedStatement ps = conn.prepareStatement("exec [CS_CUTTING_MAT_CHECKED_SAVE] ?,?,?");
				// Each item adds one procedure call to the batch, e.g. three SEMI items give three
				// calls sent together by executeBatch.
				for (CuttingMatCheckSEMIData item : semiList) {
					ps.setString(1, planningNo);
					ps.setString(2, item.semiNo);
					ps.setString(3, userID);
					ps.addBatch();
				}
				// OK is set only if the whole batch runs without an exception; any failure gives
				// ERROR with the driver's message.
				ps.executeBatch();

				result.result = "OK";
			} catch (Exception e) {
				result.result = "ERROR";
				result.msg = e.getMessage();
				e.printStackTrace();
			} finally {
				try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
			}
			/* Insert Check result */
			return result;
		}
	}

	/**
	 * Saves the last-process check as one call to the same procedure that submitTask uses.
	 */
	static class submitLastProcessTask implements Callable<QueryResult> {
		private final String planningNo;
		private final String matNo;
		private final String userID;
		private final String connStr;

		public submitLastProcessTask(String planningNo, String matNo, String userID, String connStr) {
			this.planningNo = planningNo;
			this.matNo = matNo;
			this.userID = userID;
			this.connStr = connStr;
		}

		@Override
		public QueryResult call() {
			QueryResult result = new QueryResult();
			/* Insert Check result */
			Connection conn = null;
			try {
				Class.forName("net.sourceforge.jtds.jdbc.Driver");
				conn = DriverManager.getConnection(connStr);
				PreparedStatement ps = conn.prepareStatement("exec [CS_CUTTING_MAT_CHECKED_SAVE] ?,?,?");
				ps.setString(1, planningNo);
				// The mat number takes the second parameter, the slot where submitTask passes a
				// SEMI number.
				ps.setString(2, matNo);
				ps.setString(3, userID);
				ps.execute();

				result.result = "OK";
			} catch (Exception e) {
				result.result = "ERROR";
				result.msg = e.getMessage();
				e.printStackTrace();
			} finally {
				try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
			}
			/* Insert Check result */
			return result;
		}
	}
}
