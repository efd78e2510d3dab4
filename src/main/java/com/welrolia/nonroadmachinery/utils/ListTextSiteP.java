/*
 * Holds the six strings of one ledger row, set together by the constructor and changed one at a
 * time by the setters. ListGDTZmsgCheckAdapter reads five of them to fill one list row.
 */
package com.welrolia.nonroadmachinery.utils;

/**
 * One row of the site ledger: the machine type, its environmental label, the entry and exit times
 * and the link text (gdcarmsg).
 */
public class ListTextSiteP {
    private String id;
    private String vehicleType;
    private String envLabel;
    private String timeOfEnter;
    private String timeOfExit;
    private String gdcarmsg;

    /**
     * The arguments are taken in the order the fields are declared, and every one of them is a
     * String, so two values swapped by mistake still compile.
     */
    public ListTextSiteP(String id, String vehicleType, String envLabel, String timeOfEnter, String timeOfExit, String gdcarmsg) {
        this.id = id;
        this.vehicleType = vehicleType;
        this.envLabel = envLabel;
        this.timeOfEnter = timeOfEnter;
        this.timeOfExit = timeOfExit;
        this.gdcarmsg = gdcarmsg;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getEnvLabel() {
        return envLabel;
    }

    public void setEnvLabel(String envLabel) {
        this.envLabel = envLabel;
    }

    /**
     * The entry and exit times are kept as text and never parsed here, so they are shown exactly
     * as given.
     */
    public String getTimeOfEnter() {
        return timeOfEnter;
    }

    public void setTimeOfEnter(String timeOfEnter) {
        this.timeOfEnter = timeOfEnter;
    }

    public String getTimeOfExit() {
        return timeOfExit;
    }

    public void setTimeOfExit(String timeOfExit) {
        this.timeOfExit = timeOfExit;
    }

    public String getGdcarmsg() {
        return gdcarmsg;
    }

    public void setGdcarmsg(String gdcarmsg) {
        this.gdcarmsg = gdcarmsg;
    }
}
