/*
 * Downloads one attachment on a background thread into a "moa" folder in external storage. run
 * first sets the activity's attachmentFile and rejects names that resolve outside that folder. It
 * then calls the Move_GetByte SOAP method with the attachment id, Base64-decodes the reply and
 * writes the bytes to the file. The result goes to the activity's handler: what 3 after a
 * successful write, and what 2 on a rejected name, an empty reply or any exception.
 */
package belviRel.workflow;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class AttachmentDownloader extends Thread {
	final Email_AttachmentActivity activity;
	private final String fileName;
	private final String attachmentId;

	AttachmentDownloader(Email_AttachmentActivity activity, String fileName,
			String attachmentId) {
		this.activity = activity;
		this.fileName = fileName;
		this.attachmentId = attachmentId;
	}

	public void run() {
		// The folder is made first so that createNewFile has an existing parent; mkdir returns
		// false when the folder already exists, and that result is ignored.
		new File(Environment.getExternalStorageDirectory().toString(), "moa")
				.mkdir();
		File file = new File(Environment.getExternalStorageDirectory()
				.toString(), "moa");
		this.activity.attachmentFile = new File(file, this.fileName);
		try {
			// Canonical paths resolve ".." and links, so a name such as "../x" fails this check
			// and sends 2 before any file is created.
			if (!isInside(file, this.activity.attachmentFile)) {
				this.activity.handler.sendEmptyMessage(2);
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(2);
			return;
		}
		try {
			// If the file already exists, createNewFile just returns false, and the
			// FileOutputStream opened later truncates it.
			this.activity.attachmentFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		final String Namespace = "http://tempuri.org/";
		final String MethodName = "Move_GetByte";
		final String URL = "http://oa.university.example/WebServer/Service/DBHelperOra.asmx";
		RequestObject request = new RequestObject(Namespace, MethodName);
		request.addProperty("Code", "0101");

		// Info is JSON text built by concatenation: one record under "root" that carries the
		// attachment id as nbbm.
		request.addProperty("Info", "{\"root\":[{\"wjfl\":\"32\",\"nbbm\":\""
				+ this.attachmentId + "\"}]}");

		request.addProperty("SNum", "SNUM_PLACEHOLDER");
		request.addProperty("yhnm", LoginServices.getNbbmCode());
		SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
		envelope.setOutgoingObject(request);
		envelope.outgoingBody = request;
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

		Log.i("moa", "moa1---------------邮件-------" + this.attachmentId);

		HttpXmlTransport ht = new HttpXmlTransport(URL);

		Object resultsRequestSOAP = null;
		try {
			ht.call((Namespace + MethodName).toString(), envelope);
			resultsRequestSOAP = envelope.getResponse();

			Log.i("moa", "邮件:------------------------" + resultsRequestSOAP);

			String result = String.valueOf(resultsRequestSOAP);
			boolean success = false;
			boolean anyType = false;
			// A null reply and the literal reply anyType{}, compared without regard to case, both
			// count as no data.
			success = (envelope.getResponse() != null);
			anyType = !("anyType{}".equalsIgnoreCase(result));
			// On an empty or anyType{} reply nothing is written and 2 is sent, leaving
			// the empty file in place.
			if (success & anyType) {
				String base64Data = String.valueOf(resultsRequestSOAP);

				// 返回内容为Base64编码的文件数据
				byte[] data = Base64.decode(base64Data, Base64.DEFAULT);

				// The finally block closes the stream even if write throws; that exception then
				// reaches the outer catch, which sends 2.
				FileOutputStream outStream = new FileOutputStream(
						this.activity.attachmentFile);
				try {
					outStream.write(data, 0, data.length);
					System.out.println("成功！");
					outStream.flush();
				} finally {
					if (outStream != null) {
						outStream.close();
					}
				}
				this.activity.handler.sendEmptyMessage(3);
			} else {
				this.activity.handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Appending the separator stops a sibling folder such as "moa2" from passing as inside "moa"
	 * by prefix. The base folder itself also fails, because its canonical path has no trailing
	 * separator.
	 */
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath() + File.separator;
		return target.getCanonicalPath().startsWith(basePath);
	}
}
