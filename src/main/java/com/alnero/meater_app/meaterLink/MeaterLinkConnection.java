/*
 * Holds what is known about one connected client: its link address, when it last reported, and
 * details such as client type, app and OS versions, device info, email, and the ids of the probes
 * it wants. A connection built with an address is marked Wi-Fi, while the no-argument constructor
 * leaves it non-Wi-Fi with no address. Addresses are compared by their string form.
 */
package com.alnero.meater_app.meaterLink;

import com.alnero.meater_app.protobuf.MasterType;

import java.util.ArrayList;
import java.util.List;

public class MeaterLinkConnection {
  private long lastUpdated;
  private boolean isWifi;
  private MeaterLinkAddress address;
  private String appVersion;
  private MasterType clientType;
  private String deviceInfo;
  private String emailAddress;
  private String osVersion;
  /**
   * Starts empty, so getDesiredProbes returns an empty list rather than null until a setter
   * replaces it.
   */
  private List<Long> desiredProbes = new ArrayList<>();

  public MasterType getClientType(){
    return  clientType;
  }

  public void setClientType(MasterType clientType) {
    this.clientType=clientType;
  }

  /**
   * Keeps the caller's list itself, so later changes the caller makes are visible through
   * getDesiredProbes; passing null replaces the empty default.
   */
  public void setDesiredProbes(List<Long> desiredProbes) {
    this.desiredProbes=desiredProbes;
  }

  public String getEmailAddress(){
    return  emailAddress;
  }

  public void setEmailAddress(String emailAddress) {
    this.emailAddress=emailAddress;
  }

  public String getDeviceInfo(){
    return  deviceInfo;
  }

  public void setDeviceInfo(String deviceInfo) {
    this.deviceInfo=deviceInfo;
  }

  public String getAppVersion(){
    return  appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion=appVersion;
  }

  public String getOsVersion(){
    return  osVersion;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion=osVersion;
  }

  public List<Long> getDesiredProbes() {
    return desiredProbes;
  }

  public MeaterLinkConnection() {
    this.isWifi = false;
  }

  public MeaterLinkConnection(MeaterLinkAddress ipAddress) {
    setIpAddress(ipAddress);
  }

  /**
   * Two null addresses count as the same; otherwise both must be non-null and have equal
   * toString() output.
   */
  boolean sameAddress(MeaterLinkAddress ipAddress) {
    if (address == null && ipAddress == null)
      return true;
    else if (address == null && ipAddress != null)
      return false;
    else if (address != null && ipAddress == null)
      return false;
    return address.toString().equals(ipAddress.toString());
  }

  MeaterLinkAddress getIpAddress() {
    return address;
  }

  /**
   * The only place the address is set and isWifi becomes true; it is private, so only the address
   * constructor uses it.
   */
  private void setIpAddress(MeaterLinkAddress ipAddress) {
    this.address = ipAddress;
    this.isWifi = true;
  }
  public boolean isWifi() {
    return isWifi;
  }

  long getLastUpdated() {
    return lastUpdated;
  }

  void setLastUpdated(long lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

}
