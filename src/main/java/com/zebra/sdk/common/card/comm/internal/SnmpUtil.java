/*
 * Reads single values from a device over SNMP and parses device-ID strings into a map with fixed
 * key names.
 */
package com.zebra.sdk.common.card.comm.internal;

import java.io.IOException;
import java.util.Map;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpUtil {
	/**
	 * Only the community default can survive construction; the constructor always overwrites
	 * timeout and retries.
	 */
	private String communityName = "public";
	private int timeout = 1500;
	private int retries = 1;

	public SnmpUtil(String community, int repeat, int timeout) {
		if (community != null && !community.isEmpty()) {
			this.communityName = community;
		}
		this.retries = repeat;
		this.timeout = timeout;
	}

	public static void addDeviceIdArtributesToMap(Map<String, String> hash, String DeviceIdOID) {
		// Splits on ';' then ':'. Keys are matched untrimmed, and only the part after the first
		// colon is kept, so 'CMD:A:B' stores 'A'. A token like 'SN:' splits to one part and is
		// skipped. Long and short key forms write the same entry, and the later token wins:
		// 'MFG:X;MDL:Y' yields MFG=X and MODEL=Y.
		String[] TokenArray = DeviceIdOID.split(";");
		for (String token : TokenArray) {
			String[] pair = token.split(":");
			if (pair.length <= 1) {
				continue;
			}
			String key = pair[0];
			String value = pair[1].trim();
			if (key.equals("MANUFACTURER")) {
				hash.put("MFG", value);
			}
			if (key.equals("MFG")) {
				hash.put("MFG", value);
			}
			if (key.equals("MODEL")) {
				hash.put("MODEL", value);
			}
			if (key.equals("MDL")) {
				hash.put("MODEL", value);
			}
			if (key.equals("COMMAND SET")) {
				hash.put("CMD", value);
			}
			if (key.equals("CMD")) {
				hash.put("CMD", value);
			}
			if (key.equals("SERIAL NUMBER")) {
				hash.put("SERIAL_NUMBER", value);
			}
			if (key.equals("SN")) {
				hash.put("SERIAL_NUMBER", value);
			}
		}
	}

	public String get(String address, String OID) {
		try {
			String result;
			Snmp snmp = null;
			try {
				CommunityTarget target = new CommunityTarget();
				target.setCommunity(new OctetString(this.communityName));
				target.setAddress(new UdpAddress(String.format("%s/%d", new Object[] { address, Integer.valueOf(161) })));
				target.setVersion(0);
				target.setTimeout(this.timeout);
				target.setRetries(this.retries);

				PDU pdu = new PDU();
				pdu.add(new VariableBinding(new OID(OID)));
				pdu.setType(-96);

				DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
				snmp = new Snmp(transport);
				snmp.listen();

				// A null response, as when the retries time out, gives an empty string rather than
				// an error; a non-zero error status becomes an IOException.
				ResponseEvent event = snmp.send(pdu, target);
				PDU response = event.getResponse();
				if (response != null) {
					if (response.getErrorStatus() != 0) {
						throw new IOException(response.getErrorStatusText());
					}
					// Only the first variable binding is read, matching the single OID added
					// above.
					VariableBinding varBinding = response.get(0);
					result = varBinding.getVariable().toString();
				} else {
					result = "";
				}
			} finally {
				// Closing in finally releases the UDP transport whether the request succeeds,
				// fails or throws.
				if (snmp != null) {
					snmp.close();
				}
			}
			return result;
		} catch (IOException e) {
			// The IOException leaves undeclared, so callers can catch it only as Exception or
			// Throwable.
			throw SnmpUtil.<RuntimeException>sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
