/*
 * Plain holder of a firmware url, crc and version, with Key naming each of these fields.
 */
package com.alnero.meater_app.data;

public class FirmwareInfo {

  public static enum Key {URL, CRC, VERSION};
  public String url;
  public String crc;
  public String version;

}
