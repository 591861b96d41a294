/*
 * Holds one contract's codes, names, type, notice and trade dates, a transaction count, an update
 * status and time, and a previous close, with no logic of its own. A caller either fills every
 * field through the full constructor or starts empty and uses the setters. Dates and times stay as
 * strings, so no format or ordering between them is checked here.
 */
package com.pellatec.future.bean;

public class ContractChild {
	
	
	private Long Id;
	/**
	 * cid is a boxed Long, so it reads null until it is set, whereas the primitive Commodity below
	 * reads 0.
	 */
	private Long cid;
	private long Commodity;
	private String ContractCode;
	private String ContractExpDate;
	private String ContractName;
	private String ShortName;
	private String ContractNo;
	private int ContractType;
	private String FirstNoticeDate;
	private String LastTradeDate;
	private int TrCount;
	private int UpdataStatus;
	private String UpdateTime;
	private double PreClose;
	
	
	/**
	 * Every String and Long field starts as null and every number as 0 until the matching setter
	 * runs.
	 */
	public ContractChild(){
		
	}
	
	/**
	 * Arguments follow the field declaration order; several neighbouring parameters share a type
	 * (two Longs, runs of Strings and ints), so passing them out of order still compiles and
	 * silently fills the wrong fields.
	 */
	public ContractChild(Long id,Long cid, long commodity, String contractCode,String contractExpDate, String contractName, String shortName, String contractNo, int contractType,
						 String firstNoticeDate, String lastTradeDate, int trCount, int updataStatus, String updateTime, double preClose) {
		super();
		// Each field here differs from its parameter only in case, so plain assignment works; only
		// cid shares the parameter's exact name and needs the this prefix to avoid assigning the
		// parameter to itself.
		Id=id;
		this.cid = cid;
		Commodity = commodity;
		ContractCode = contractCode;
		ContractExpDate = contractExpDate;
		ContractName = contractName;
		ShortName = shortName;
		ContractNo = contractNo;
		ContractType = contractType;
		FirstNoticeDate = firstNoticeDate;
		LastTradeDate = lastTradeDate;
		TrCount = trCount;
		UpdataStatus = updataStatus;
		UpdateTime = updateTime;
		PreClose = preClose;
	}

	public Long getCid() {
		return cid;
	}

	public long getCommodity() {
		return Commodity;
	}

	public String getContractCode() {
		return ContractCode;
	}

	public String getContractExpDate() {
		return ContractExpDate;
	}

	public String getContractName() {
		return ContractName;
	}

	public String getContractNo() {
		return ContractNo;
	}

	public int getContractType() {
		return ContractType;
	}

	public String getFirstNoticeDate() {
		return FirstNoticeDate;
	}

	public Long getId() {
		return Id;
	}

	public String getLastTradeDate() {
		return LastTradeDate;
	}

	public double getPreClose() {
		return PreClose;
	}

	public String getShortName() {
		return ShortName;
	}

	public int getTrCount() {
		return TrCount;
	}

	public int getUpdataStatus() {
		return UpdataStatus;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public void setCommodity(long commodity) {
		Commodity = commodity;
	}

	public void setContractCode(String contractCode) {
		ContractCode = contractCode;
	}

	public void setContractExpDate(String contractExpDate) {
		ContractExpDate = contractExpDate;
	}

	public void setContractName(String contractName) {
		ContractName = contractName;
	}

	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	public void setContractType(int contractType) {
		ContractType = contractType;
	}

	public void setFirstNoticeDate(String firstNoticeDate) {
		FirstNoticeDate = firstNoticeDate;
	}

	public void setId(Long id) {
		Id = id;
	}

	public void setLastTradeDate(String lastTradeDate) {
		LastTradeDate = lastTradeDate;
	}

	public void setPreClose(double preClose) {
		PreClose = preClose;
	}

	public void setShortName(String shortName) {
		ShortName = shortName;
	}

	public void setTrCount(int trCount) {
		TrCount = trCount;
	}

	public void setUpdataStatus(int updataStatus) {
		UpdataStatus = updataStatus;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	
	
	
}
