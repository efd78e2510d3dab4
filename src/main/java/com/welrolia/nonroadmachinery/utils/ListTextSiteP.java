package com.welrolia.nonroadmachinery.utils;

/**
 * One row of the site ledger: the machine type (state), its label (name), the entry time
 * (country), the exit time (operation) and the link text (gdcarmsg).
 */
public class ListTextSiteP {
    private String id;
    private String state;
    private String name;
    private String country;
    private String operation;
    private String gdcarmsg;

    public ListTextSiteP(String id, String state, String name, String country, String operation, String gdcarmsg) {
        this.id = id;
        this.state = state;
        this.name = name;
        this.country = country;
        this.operation = operation;
        this.gdcarmsg = gdcarmsg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getGdcarmsg() {
        return gdcarmsg;
    }

    public void setGdcarmsg(String gdcarmsg) {
        this.gdcarmsg = gdcarmsg;
    }
}
