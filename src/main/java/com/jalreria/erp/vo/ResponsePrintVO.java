/*
 * Pairs a list of print servers with a list of printers; both are stored and returned by reference
 * and stay null until set.
 */
package com.jalreria.erp.vo;

import java.util.ArrayList;

public class ResponsePrintVO{
	private ArrayList<PrintServerVO> servers;
	private ArrayList<PrintVO> printers;
	
	public ArrayList<PrintServerVO> getServers() {
		return servers;
	}
	public void setServers(ArrayList<PrintServerVO> servers) {
		this.servers = servers;
	}
	public ArrayList<PrintVO> getPrinters() {
		return printers;
	}
	public void setPrinters(ArrayList<PrintVO> printers) {
		this.printers = printers;
	}

}
