/*
 * Abstract base that keeps four running totals (pv, imp, trv, click) as boxed Long values, all
 * starting at zero and written by Gson because each is marked @Expose; subclasses can replace a
 * total through its setter or grow it through its add method, and a static helper rounds doubles.
 */
package lanvivan.data;

import com.google.gson.annotations.Expose;

public abstract class AdDataStats {
	
	public AdDataStats() {
	}			

	@Expose
	Long totalPv = 0l;
	
	@Expose
	Long totalImp = 0l;
	
	@Expose
	Long totalTrv = 0l;
	
	@Expose
	Long totalClick = 0l;
	
	public Long getTotalPv() {
		return totalPv;
	}
	
	public void setTotalPv(Long totalPv) {
		this.totalPv = totalPv;
	}	
		
	/**
	 * The add methods unbox the current total, so once a setter has stored null, adding to it
	 * throws NullPointerException; the zero start value avoids that until then.
	 */
	public void addTotalPv(Long totalPv) {
		this.totalPv += totalPv;
	}
	
	/**
	 * Unlike the other getters this returns a primitive, so a null totalImp throws
	 * NullPointerException here.
	 */
	public long getTotalImp() {
		return totalImp;
	}

	public void setTotalImp(Long totalImp) {
		this.totalImp = totalImp;
	}
	
	public void addTotalImp(Long totalImp) {
		this.totalImp += totalImp;
	}

	public Long getTotalTrv() {
		return totalTrv;
	}
	
	public void setTotalTrv(Long totalTrv) {
		this.totalTrv = totalTrv;
	}
	
	public void addTotalTrv(Long totalTrv) {
		this.totalTrv += totalTrv;
	}

	public Long getTotalClick() {
		return totalClick;
	}
	
	public void setTotalClick(Long totalClick) {
		this.totalClick = totalClick;
	}
	
	public void addTotalClick(Long totalClick) {
		this.totalClick +=totalClick;
	}
	
	// Rounds to the given number of decimal places
	public static double round(double value, int places) {
		// Example: round(3.14159, 4) gives 3.1416.
		double scale = Math.pow(10, places);
		return Math.round(value * scale) / scale;	    
	}
}
