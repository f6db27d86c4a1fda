package app.storage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public final class StorageScanner
{
	public static String[] mountPoints;
	
	static
	{
		new ArrayList<String>();
	}
	
	/**
	 * Runs "mount" and collects the read-write mount points of vold-managed volumes.
	 */
	public static void findMountPoints()
	{
		// A set, so a mount point listed twice is kept once; the order of the final array is
		// unspecified.
		final HashSet<String> list = new HashSet<String>();
		
		String mounts = "";

		Process process = null;
		
		try
		{
			process = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
		    
			// Output is read before waiting for the process to exit. If starting or reading fails,
			// mounts stays empty and the result is an empty array.
		    InputStream is = process.getInputStream();
		   
		    byte[] buffer = new byte[1024];
		   
		    int read;
		    
		    while ((read = is.read(buffer)) != -1)
		    {
		        mounts += new String(buffer, 0, read);
		    }
		    
		    is.close();

			process.waitFor();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		
		final String[] split = mounts.split("\n");
		
		for(final String s : split)
		{
			if(!s.toLowerCase(Locale.US).contains("asec"))
			{
				// Only vold-managed lines with one of these filesystems and "rw" later on the line
				// qualify.
				if(s.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*"))
				{
					final String[] ss = s.split(" ");
					
					for(final String s2 : ss)
					{
						if(s2.startsWith("/"))
						{
							// Drops the vold device path. For example, "/dev/block/vold/179:1
							// /mnt/sdcard vfat rw" yields only "/mnt/sdcard".
							if(s2.toLowerCase(Locale.US).contains("vold"))
							{
								continue;
							}
							
							list.add(s2);
						}
					}
							
				}
				
			}
		
		}
		
		// Replaces mountPoints with a new array on every call; it stays null until the first call.
		list.toArray(mountPoints = new String[list.size()]);
	}
}
