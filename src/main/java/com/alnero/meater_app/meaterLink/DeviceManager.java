/*
 * Keeps MeaterPeripheral and MeaterProbe records in two AppDatabase instances, db and onDiskDb,
 * and updates them as devices are discovered, paired and unpaired. Lookups try db first and fall
 * back to onDiskDb, pairing state is written to both, and probe rows are read and written only
 * through db. A block peripheral owns child peripherals linked by parent serial number, and
 * pairing or unpairing it spreads to those children. An optional one-second timer refreshes every
 * stored device's online flag. The most recently constructed instance is the shared one until
 * discardDeviceManager clears it.
 */
package com.alnero.meater_app.meaterLink;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import model.MeaterPeripheral;
import model.MeaterProbe;

public class DeviceManager
{
	/**
	 * Set only by the constructor and cleared only by discardDeviceManager, so getSharedManager
	 * returns null before any manager is built and after the current one is discarded.
	 */
	private static DeviceManager sharedDeviceManager;
	private AppDatabase onDiskDb = null;
	private AppDatabase db;
	/**
	 * Non-null only between startMonitoringDevices and stopMonitoringDevices.
	 */
	Timer deviceTimer;

	public static DeviceManager getSharedManager()
	{
		return DeviceManager.sharedDeviceManager;
	}

	/**
	 * Each new instance replaces any earlier shared manager.
	 */
	public DeviceManager(AppDatabase onDiskDb, AppDatabase db)
	{
		DeviceManager.sharedDeviceManager = this;
		this.onDiskDb = onDiskDb;
		this.db = db;
	}

	/**
	 * Paired devices are read from onDiskDb only.
	 */
	public List<MeaterPeripheral> pairedDevices()
	{
		return onDiskDb.meaterPeripheralDao().getPairedDevices();
	}

	/**
	 * Only the nearby-device rows in db are deleted; onDiskDb is left as is.
	 */
	public void reset()
	{
		db.meaterPeripheralDao().deleteNearByDevices();
	}

	/**
	 * Each loop returns its first element, so a match in db wins over one in onDiskDb, and null
	 * means neither database has the serial number.
	 */
	public MeaterPeripheral peripheralWithSerialNumber(long serialNumber)
	{
		for (MeaterPeripheral peripheral : db.meaterPeripheralDao().findBySerialNumber(serialNumber))
		{
			return peripheral;
		}
		for (MeaterPeripheral peripheral : onDiskDb.meaterPeripheralDao().findBySerialNumber(serialNumber))
		{
			return peripheral;
		}
		return null;
	}

	/**
	 * Does nothing unless a stored record exists. Both the stored copy and the caller's object are
	 * marked paired. A single probe gets one probe row, with its device number used as both device
	 * ID and probe ID. For a block, each child is saved to both databases, but it is marked paired
	 * and given a probe row only when the block-probes preference is off.
	 */
	public void pair(MeaterPeripheral peripheral)
	{
		MeaterPeripheral existingPeripheral = peripheralWithSerialNumber(peripheral.serialNumber);
		if (existingPeripheral == null) return;
		existingPeripheral.setPaired(true);
		peripheral.setPaired(true);

		if (!peripheral.isMeaterBlock())
		{
			MeaterProbe probe = new MeaterProbe();
			probe.setDeviceId(String.valueOf(existingPeripheral.getDeviceNumber()));
			probe.setSerialNumber(existingPeripheral.getSerialNumber());
			probe.setProbeId(existingPeripheral.getDeviceNumber());
			probe.setAddress(existingPeripheral.getMacAddress());
			db.probeDao().insert(probe);
		}
		else
		{
			for (MeaterPeripheral block : childDevicesForPeripheral(existingPeripheral))
			{
				if (!MeaterApp.getUserPref().isBlockProbesEnabled())
				{
					block.setPaired(true);
					MeaterProbe probe = new MeaterProbe();
					probe.setDeviceId(String.valueOf(block.getDeviceNumber()));
					probe.setProbeId(block.getDeviceNumber());
					probe.setSerialNumber(block.getSerialNumber());
					probe.setAddress(block.getMacAddress());
					db.probeDao().insert(probe);
				}

				db.meaterPeripheralDao().insert(block);
				onDiskDb.meaterPeripheralDao().insert(block);
			}
		}
		db.meaterPeripheralDao().insert(existingPeripheral);
		onDiskDb.meaterPeripheralDao().insert(existingPeripheral);
	}

	/**
	 * Reverses pair: the record and the caller's object are marked unpaired, and for a block each
	 * child is unpaired, saved to both databases and has its probe row deleted. The record's own
	 * probe row is deleted last.
	 */
	public void unpair(MeaterPeripheral peripheral)
	{
		MeaterPeripheral existingPeripheral = peripheralWithSerialNumber(peripheral.serialNumber);
		if (existingPeripheral == null) return;
		existingPeripheral.setPaired(false);
		peripheral.setPaired(false);

		if (peripheral.isMeaterBlock())
		{
			for (MeaterPeripheral block : childDevicesForPeripheral(existingPeripheral))
			{
				block.setPaired(false);
				db.meaterPeripheralDao().insert(block);
				onDiskDb.meaterPeripheralDao().insert(block);

				// The probe row is looked up first, so a delete is issued only when a row exists.
				MeaterProbe probe = db.probeDao().getProbeBySerialNumber(block.getSerialNumber());
				if (probe != null)
				{
					db.probeDao().deleteProbeWithSerialNumber(probe.getSerialNumber());
				}
			}
		}
		db.meaterPeripheralDao().insert(existingPeripheral);
		onDiskDb.meaterPeripheralDao().insert(existingPeripheral);

		MeaterProbe probe = db.probeDao().getProbeBySerialNumber(existingPeripheral.getSerialNumber());
		if (probe != null)
		{
			db.probeDao().deleteProbeWithSerialNumber(probe.getSerialNumber());
		}
	}

	/**
	 * Same steps as the object overload, working from a serial number alone, so no caller object
	 * is updated; each deleted probe is logged.
	 */
	public void unpair(long serialNumber)
	{
		MeaterPeripheral peripheral = peripheralWithSerialNumber(serialNumber);
		if (peripheral == null) return;
		peripheral.setPaired(false);

		if (peripheral.isMeaterBlock())
		{
			for (MeaterPeripheral block : childDevicesForPeripheral(peripheral))
			{
				block.setPaired(false);
				db.meaterPeripheralDao().insert(block);
				onDiskDb.meaterPeripheralDao().insert(block);

				MeaterProbe probe = db.probeDao().getProbeBySerialNumber(block.getSerialNumber());
				if (probe != null)
				{
					MLdebug.d("[DeviceManager]  unpair Block probe " + probe.getSerialNumber());
					db.probeDao().deleteProbeWithSerialNumber(probe.getSerialNumber());
				}
			}
		}
		db.meaterPeripheralDao().insert(peripheral);
		onDiskDb.meaterPeripheralDao().insert(peripheral);

		MeaterProbe probe = db.probeDao().getProbeBySerialNumber(peripheral.getSerialNumber());
		if (probe != null)
		{
			MLdebug.d("[DeviceManager]  unpair probe " + probe.getSerialNumber());
			db.probeDao().deleteProbeWithSerialNumber(probe.getSerialNumber());
		}
	}

	/**
	 * A non-empty result from db is returned as is, so onDiskDb is consulted only when db has no
	 * children for this serial.
	 */
	public List<MeaterPeripheral> childDevicesForPeripheral(MeaterPeripheral peripheral)
	{
		List<MeaterPeripheral> children = db.meaterPeripheralDao().getChildren(peripheral.getSerialNumber());
		if (children.size() > 0)
		{
			return children;
		}
		return onDiskDb.meaterPeripheralDao().getChildren(peripheral.getSerialNumber());
	}

	/**
	 * Brings the stored children of the parent with this serial number in line with the reported
	 * list. For example, with stored children A and B and reported B and C, A is deleted and C is
	 * saved with its parent set. A serial number of 0 skips both deletion and re-parenting. Any
	 * exception drops the whole update.
	 */
	public void addDevicesForParentWithSerialNumber(final ArrayList<MeaterPeripheral> devices, final long serialNumber)
	{
		try
		{
			final ArrayList<MeaterPeripheral> devicesToRemove = new ArrayList<MeaterPeripheral>();
			final ArrayList<MeaterPeripheral> devicesToSave = new ArrayList<MeaterPeripheral>();
			MeaterPeripheral peripheral = peripheralWithSerialNumber(serialNumber);

			if (serialNumber != 0)
			{
				// Drop stored children that are no longer reported by the parent
				for (MeaterPeripheral child : childDevicesForPeripheral(peripheral))
				{
					boolean shouldKeep = false;
					for (MeaterPeripheral subDevice : devices)
					{
						if (child.getSerialNumber() == subDevice.getSerialNumber())
						{
							shouldKeep = true;
							break;
						}
					}
					if (!shouldKeep)
					{
						devicesToRemove.add(child);
					}
				}
			}

			for (MeaterPeripheral existingDevice : devices)
			{
				// When no record exists, a clone of the reported device becomes the record to
				// save.
				MeaterPeripheral currentDevice = peripheralWithSerialNumber(existingDevice.getSerialNumber());
				boolean needsSaving = false;
				if (currentDevice == null)
				{
					currentDevice = existingDevice.clone();
					needsSaving = true;
				}
				if (serialNumber != 0 && currentDevice.getParentSerialNumber() != serialNumber)
				{
					needsSaving = true;
					currentDevice.setParentSerialNumber(serialNumber);
				}
				// New children of a paired parent are paired automatically, with a probe row, only
				// when the block-probes preference is off; the reported object is flagged too, so
				// the caller's list matches.
				if (peripheral != null && peripheral.isPaired())
				{
					if (currentDevice.isPaired() == false)
					{
						if (!MeaterApp.getUserPref().isBlockProbesEnabled())
						{
							needsSaving = true;
							currentDevice.setPaired(true);
							existingDevice.setPaired(true);
							MeaterProbe probe = new MeaterProbe();
							probe.setDeviceId(String.valueOf(currentDevice.getDeviceNumber()));
							probe.setProbeId(currentDevice.getDeviceNumber());
							probe.setSerialNumber(currentDevice.getSerialNumber());
							probe.setAddress(currentDevice.getMacAddress());
							db.probeDao().insert(probe);
						}

					}
				}

				if (needsSaving)
				{
					devicesToSave.add(currentDevice);
				}
			}

			// With nothing to delete or save, no transaction is opened.
			if (devicesToRemove.size() > 0 || devicesToSave.size() > 0)
			{
				// In each database deletions run before inserts, and the onDiskDb transaction runs
				// inside the db transaction's runnable, after the db changes.
				final Runnable updateDb = new Runnable()
				{
					@Override
					public void run()
					{
						for (MeaterPeripheral peripheral : devicesToRemove)
						{
							db.meaterPeripheralDao().delete(peripheral);
						}
						for (MeaterPeripheral peripheral : devicesToSave)
						{
							db.meaterPeripheralDao().insert(peripheral);
						}
						onDiskDb.runInTransaction(new Runnable()
						{
							@Override
							public void run()
							{
								for (MeaterPeripheral peripheral : devicesToRemove)
								{
									onDiskDb.meaterPeripheralDao().delete(peripheral);
								}
								for (MeaterPeripheral peripheral : devicesToSave)
								{
									onDiskDb.meaterPeripheralDao().insert(peripheral);
								}
							}
						});
					}
				};
				db.runInTransaction(updateDb);
			}
		}
		catch (Exception ex)
		{

		}
	}

	/**
	 * Merges one discovery sighting into the stored record. The cook-in-progress flag is always
	 * copied; firmware version, parent serial, MAC, battery and IP overwrite stored values only
	 * when the sighting has a non-null, non-zero or valid value.
	 */
	public void checkDeviceDiscovered(MeaterPeripheral peripheral)
	{
		MeaterPeripheral currentPeripheral = getCurrentPeripheral(peripheral);

		if (currentPeripheral != null)
		{
			currentPeripheral.setAppearsToHaveCookInProgress(peripheral.isAppearsToHaveCookInProgress());
			if (peripheral.getBlockFirmwareVersion() != null)
			{
				currentPeripheral.setBlockFirmwareVersion(peripheral.getBlockFirmwareVersion());
			}
			if (peripheral.getParentSerialNumber() != 0)
			{
				currentPeripheral.setParentSerialNumber(peripheral.getParentSerialNumber());
			}
			if (peripheral.getMacAddress() != null)
			{
				// The first time a MAC becomes known for a stored device, the matching probe row
				// gets that address as well.
				if (currentPeripheral.getMacAddress() == null && peripheral.getMacAddress() != null)
				{
					MeaterProbe probe = db.probeDao().getProbeBySerialNumber(currentPeripheral.getSerialNumber());
					if (probe != null)
					{
						probe.setAddress(peripheral.getMacAddress());
						db.probeDao().insert(probe);
					}
				}
				currentPeripheral.setMacAddress(peripheral.getMacAddress());
			}
			if (peripheral.validBattery())
			{
				currentPeripheral.setBatteryLevel(peripheral.getBatteryLevel());
			}
			if (peripheral.getIpAddress() != null)
			{
				currentPeripheral.setIpAddress(peripheral.getIpAddress());
			}


			// A Bluetooth sighting always takes over the connection method. A sighting by the same
			// non-Bluetooth method only refreshes the last-seen time. A different non-Bluetooth
			// method takes over only after the stored record has gone unseen longer than its
			// visibility timeout; otherwise neither the method nor the last-seen time changes.
			// With a 10000 ms timeout and the device last seen 3000 ms ago by another method, the
			// record is left unchanged.
			MeaterPeripheral.ConnectionMethod connectionMethod = peripheral.getConnectionMethod();
			boolean isLocalBLE = connectionMethod.equals(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH);
			long nowTime = System.currentTimeMillis();
			if (!isLocalBLE && currentPeripheral.getConnectionMethod() == connectionMethod)
			{
				// No changes to make here, just say we've seen the device
				currentPeripheral.setLastSeenTime(nowTime);
				currentPeripheral.setOnline(true);
			}
			else if (isLocalBLE || nowTime - currentPeripheral.getLastSeenTime() > currentPeripheral.visibilityTimeoutInterval())
			{
				currentPeripheral.setConnectionMethod(connectionMethod);
				currentPeripheral.setLastSeenTime(nowTime);
				currentPeripheral.setOnline(true);
			}
			// Updates to an existing record are written to db only.
			db.meaterPeripheralDao().insert(currentPeripheral);
			return;
		}

		// There is no stored device for this serial number, so lets add it here
		try
		{
			// The first-seen time is set on the sighting before cloning, so the saved copy carries
			// it.
			if (peripheral.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH)
			{
				peripheral.setFirstSeenOnDevicesListScreenAsBle(System.currentTimeMillis());
			}
			MeaterPeripheral newPeripheral = peripheral.clone();
			db.meaterPeripheralDao().insert(newPeripheral);
			onDiskDb.meaterPeripheralDao().insert(newPeripheral);
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
	}

	public void stopMonitoringDevices()
	{
		if (deviceTimer != null)
		{
			deviceTimer.cancel();
			deviceTimer = null;
		}
	}

	/**
	 * The first check runs at once and then every 1000 ms on the Timer's thread. A row is
	 * rewritten only when appearsToBeOnline disagrees with its stored online flag.
	 */
	public void startMonitoringDevices()
	{
		deviceTimer = new Timer();

		deviceTimer.scheduleAtFixedRate(new TimerTask()
		{
			@Override
			public void run()
			{
				for (MeaterPeripheral peripheral : db.meaterPeripheralDao().allDevices())
				{
					boolean isReachable = peripheral.appearsToBeOnline();
					if (peripheral.isOnline() != isReachable)
					{
						peripheral.setOnline(isReachable);
						db.meaterPeripheralDao().insert(peripheral);
					}
				}
			}
		}, 0, 1_000);
	}

	/**
	 * Returns the first db match, otherwise the first onDiskDb match. For a Bluetooth sighting it
	 * sets the first-seen time: on a db match only if the time is still 0, on an onDiskDb match
	 * always. Nothing is written here; callers persist the change.
	 */
	public MeaterPeripheral getCurrentPeripheral(MeaterPeripheral peripheral)
	{
		for (MeaterPeripheral meaterPeripheral : db.meaterPeripheralDao().findBySerialNumber(peripheral.getSerialNumber()))
		{
			if (peripheral.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH)
			{
				if (meaterPeripheral.getFirstSeenOnDevicesListScreenAsBle() == 0)
				{
					meaterPeripheral.setFirstSeenOnDevicesListScreenAsBle(System.currentTimeMillis());
				}
			}
			return meaterPeripheral;
		}
		for (MeaterPeripheral meaterPeripheral : onDiskDb.meaterPeripheralDao().findBySerialNumber(peripheral.getSerialNumber()))
		{
			if (peripheral.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH)
			{
				meaterPeripheral.setFirstSeenOnDevicesListScreenAsBle(System.currentTimeMillis());
			}
			return meaterPeripheral;
		}
		return null;
	}

	/**
	 * The shared reference is cleared only while it still points at this instance, so an older
	 * manager cannot clear a newer one.
	 */
	public void discardDeviceManager()
	{
		if (DeviceManager.sharedDeviceManager == this)
		{
			DeviceManager.sharedDeviceManager = null;
		}
	}
}
