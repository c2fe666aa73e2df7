package com.sellelia.stub.backend;

import static com.sellelia.mrjapp.AppTestSupport.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyRedPacket;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4OrderDetail;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4CreateOrder;
import com.sellelia.mrjapp.bean.respond.project.BeanResp4Project;
import com.sellelia.mrjapp.bean.respond.skin.BeanResp4SkinRecord;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShop;
import com.sellelia.mrjapp.bean.respond.upload.BeanResp4UploadFile;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Login;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4ReceiveAddress;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4SMS;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4User;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_BeautySalonProxy;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_HomeProxy;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_ProductProxy;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_TransactionProxy;
import com.sellelia.mrjapp.utils.U4HttpData;
import com.solrinix.sdk.core.AppLicenseReader;
import com.solrinix.sdk.esb.client.ESBClientTools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/** The stand-in on the ESBHost port, called through the app's own proxies. */
public class BackendServerTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	private static String errmsg(String answer) {
		assertTrue(answer, U4HttpData.filterErrorMsg(answer).isError());
		return U4HttpData.filterErrorMsg(answer).getErrorMsg();
	}

	@Test
	public void registerNeedsTheIssuedCodeAndLoginChecksThePassword() throws Exception {
		String phone = "13700000001";
		String code = JSON.parseObject(USER.GetSMSToken(phone, "0"), BeanResp4SMS.class).getCode();
		String wrong = code.equals("000000") ? "111111" : "000000";
		assertEquals("验证码错误", errmsg(USER.Register("{\"phone\":\"" + phone + "\",\"pwd\":\"secret1\",\"code\":\"" + wrong + "\",\"type\":\"0\"}")));
		BeanResp4Login reg = JSON.parseObject(USER.Register("{\"phone\":\"" + phone + "\",\"pwd\":\"secret1\",\"code\":\"" + code
				+ "\",\"type\":\"0\"}"), BeanResp4Login.class);
		assertTrue(reg.getRedpkg_id() > 0);
		assertEquals("该账号已注册，请直接登录", errmsg(USER.GetSMSToken(phone, "0")));

		assertEquals("用户名或密码错误", errmsg(USER.Login("{\"t\":\"0\",\"uname\":\"" + phone + "\",\"pwd\":\"secret2\"}")));
		assertEquals(reg.getUid(), JSON.parseObject(USER.Login("{\"t\":\"0\",\"uname\":\"" + phone + "\",\"pwd\":\"secret1\"}"), BeanResp4Login.class).getUid());

		assertEquals("原密码错误", errmsg(USER.ModifyPassword("{\"t\":\"0\",\"uid\":\"" + reg.getUid() + "\",\"old_pwd\":\"nope12\",\"new_pwd\":\"secret2\"}")));
		USER.ModifyPassword("{\"t\":\"0\",\"uid\":\"" + reg.getUid() + "\",\"old_pwd\":\"secret1\",\"new_pwd\":\"secret2\"}");
		assertEquals(reg.getUid(), JSON.parseObject(USER.Login("{\"t\":\"0\",\"uname\":\"" + phone + "\",\"pwd\":\"secret2\"}"), BeanResp4Login.class).getUid());
	}

	@Test
	public void addressesAreAddedListedChangedAndDeleted() throws Exception {
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		BeanResp4ReceiveAddress added = JSON.parseObject(USER.AddReceiveAddress("{\"uid\":\"" + uid
				+ "\",\"uname\":\"张三\",\"phone\":\"13800000000\",\"distr_id\":\"310104\",\"addr\":\"漕溪北路1号\",\"is_def\":\"false\",\"postcode\":\"\"}"),
				BeanResp4ReceiveAddress.class);
		List<BeanResp4ReceiveAddress> list = JSON.parseArray(USER.GetReceiveAddress(uid), BeanResp4ReceiveAddress.class);
		assertEquals(1, list.size());
		assertEquals(added.getId(), list.get(0).getId());
		assertEquals("上海市徐汇区", list.get(0).getDistr_addr());
		assertEquals("true", list.get(0).getIs_def());

		USER.ModifyReceiveAddress("{\"id\":\"" + added.getId() + "\",\"uid\":\"" + uid
				+ "\",\"uname\":\"李四\",\"phone\":\"13800000000\",\"distr_id\":\"330106\",\"addr\":\"文三路2号\",\"is_def\":\"true\"}");
		assertEquals("浙江省杭州市西湖区", JSON.parseArray(USER.GetReceiveAddress(uid), BeanResp4ReceiveAddress.class).get(0).getDistr_addr());
		USER.DeleteReceiveAddress("{\"id\":\"" + added.getId() + "\",\"uid\":\"" + uid + "\"}");
		assertEquals("[]", USER.GetReceiveAddress(uid));
	}

	@Test
	public void orderTotalFollowsItemsAndRedPacketAndCancelGivesThePacketBack() throws Exception {
		MRJ_Mobile_TransactionProxy tx = MRJ_Mobile_TransactionProxy.getInstance();
		BeanResp4Login u = AppTestSupport.register("0", null, "secret1");
		String order = JSON.parseObject(tx.CreateOrder("{\"uid\":\"" + u.getUid() + "\",\"type\":\"1\",\"redpkg_id\":\"" + u.getRedpkg_id()
				+ "\",\"projects\":[{\"id\":\"2\",\"count\":\"2\"}],\"products\":[{\"id\":\"102\",\"count\":\"1\"}]}"), BeanResp4CreateOrder.class).getId();
		BeanResp4OrderDetail detail = JSON.parseObject(USER.GetMyOrder(order), BeanResp4OrderDetail.class);
		assertEquals("10.00", detail.getDeduct_amount());
		assertEquals("344.00", detail.getPay_amount()); // 2 x 128.00 + 98.00 - 10.00
		assertEquals("10", detail.getStatus());
		assertEquals("[]", tx.GetRedPackages(u.getUid(), "1", "1", "10", "", ""));
		assertEquals("该红包不能用于此订单", errmsg(tx.CreateOrder("{\"uid\":\"" + u.getUid() + "\",\"redpkg_id\":\"" + u.getRedpkg_id()
				+ "\",\"projects\":[{\"id\":\"2\",\"count\":\"1\"}]}")));

		tx.CancelOrder("{\"uid\":\"" + u.getUid() + "\",\"order_id\":\"" + order + "\"}");
		assertEquals("40", JSON.parseObject(USER.GetMyOrder(order), BeanResp4OrderDetail.class).getStatus());
		List<BeanResp4MyRedPacket> unused = JSON.parseArray(tx.GetRedPackages(u.getUid(), "1", "1", "10", "", ""), BeanResp4MyRedPacket.class);
		assertEquals(String.valueOf(u.getRedpkg_id()), unused.get(0).getId());
	}

	@Test
	public void storesFilterSortAndPage() throws Exception {
		MRJ_Mobile_BeautySalonProxy salon = MRJ_Mobile_BeautySalonProxy.getInstance();
		List<BeanResp4StoreShop> byEnv = JSON.parseArray(salon.GetShops("3101", null, null, null, null, "2", "1", "10"), BeanResp4StoreShop.class);
		assertEquals("2,1,3", byEnv.stream().map(BeanResp4StoreShop::getId).collect(Collectors.joining(",")));
		List<BeanResp4StoreShop> near = JSON.parseArray(salon.GetShops("-1", null, null, "120.14,30.27", "5", "0", "1", "10"), BeanResp4StoreShop.class);
		assertEquals(1, near.size());
		assertEquals("4", near.get(0).getId());
		assertEquals("[]", salon.GetShops("3101", null, null, null, null, "0", "2", "10"));
	}

	@Test
	public void projectListSortsByPriceAndPages() throws Exception {
		MRJ_Mobile_ProductProxy product = MRJ_Mobile_ProductProxy.getInstance();
		List<BeanResp4Project> page1 = JSON.parseArray(product.GetProjectList(null, "1", "2", "1", "2"), BeanResp4Project.class);
		assertEquals("4,5", page1.stream().map(BeanResp4Project::getId).collect(Collectors.joining(",")));
		assertEquals("59.00", page1.get(0).getCur_price()); // limit-buy price
		assertEquals("6", JSON.parseArray(product.GetProjectList(null, "1", "2", "2", "2"), BeanResp4Project.class).get(0).getId());
	}

	@Test
	public void skinTestsAreKeptPerUser() throws Exception {
		MRJ_Mobile_HomeProxy home = MRJ_Mobile_HomeProxy.getInstance();
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		home.CreateSkinTest("{\"uid\":\"" + uid + "\",\"bodyParts\":\"1\",\"resultValue\":\"0.42\"}");
		List<BeanResp4SkinRecord> tests = JSON.parseArray(home.GetSkinTests(uid, "1", "10"), BeanResp4SkinRecord.class);
		assertEquals(1, tests.size());
		assertEquals("脸颊", tests.get(0).getBodyPart());
		assertEquals("0.42", tests.get(0).getResultValue());
	}

	@Test
	public void uploadedAvatarBecomesTheUsersLogo() throws Exception {
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		HttpURLConnection c = (HttpURLConnection) new URL(AppLicenseReader.getUploadUrl()).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		try (OutputStream out = c.getOutputStream()) {
			out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n{}\r\n--XyZ\r\nContent-Disposition: form-data; name=\"a.png\"; filename=\"a.png\"\r\n\r\n")
					.getBytes("UTF-8"));
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 0, '\r', '\n' });
			out.write("\r\n--XyZ--\r\n".getBytes("UTF-8"));
		}
		BeanResp4UploadFile up = JSON.parseObject(read(c.getInputStream()), BeanResp4UploadFile.class);
		String fileId = up.getData().getItems().get(0).getID();
		USER.ModifyUserLogo("{\"uid\":\"" + uid + "\",\"fileid\":\"" + fileId + "\"}");
		String logo = JSON.parseObject(USER.GetUser(uid), BeanResp4User.class).getLogo();
		assertEquals(new String(new byte[] { (byte) 0x89, 'P', 'N', 'G', 0, '\r', '\n' }, "ISO-8859-1"), readLatin1(logo));
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		in.transferTo(b);
		return b.toString("UTF-8");
	}

	private static String readLatin1(String url) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		new URL(url).openStream().transferTo(b);
		return b.toString("ISO-8859-1");
	}

	@Test
	public void aRequestOutOfTimeGetsTheFaultAndTheClientResyncs() throws Exception {
		ESBClientTools.syncServerTime(new Date(System.currentTimeMillis() + 10 * 60 * 1000));
		assertTrue(ESBClientTools.getServerTime().getTime() - System.currentTimeMillis() > 5 * 60 * 1000);
		assertEquals("[", USER.GetProvinces().substring(0, 1));
		assertTrue(Math.abs(ESBClientTools.getServerTime().getTime() - System.currentTimeMillis()) < 60 * 1000);
	}
}
