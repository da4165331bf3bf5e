/*
 * Lets the user add or edit one reimbursement detail line: expense type, date, invoice amount,
 * reimbursed amount, description and attached invoice images. initWidget sets up listeners and
 * calls initData, which reads the intent extras, picks or creates the detail object and fills the
 * views. Clicks open the date picker, the type dialog or the QR scanner, and onActivityResult
 * writes their results back. Submit validates the fields and writes the detail into the shared
 * ApprovalCache selectList before finishing with result 200. The attachment list keeps an empty
 * placeholder at index 0, which submit removes before saving.
 */
package cn.fenritor.android.approval.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.inter.UploadDelBaoxiaoDataInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.libzxing.zxing.activity.CaptureActivity;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增报销
 *
 */
@ContentView(R.layout.travelandapproval_addexpense_detail_shdm_activity)
public class TravelAndApprovalAddExpenseDetailSHDMActivity extends
		BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.detail_topview)
	TopView topView;
	@ViewInject(R.id.travel_addexpense_detail_shdm_ordertype_tv)
	TextView ordertype_tv;
	@ViewInject(R.id.travel_addexpense_detail_shdm_date_tv)
	TextView shdm_date_tv;
	@ViewInject(R.id.travel_approval_createdetail_note_shdm_edit)
	EditText note_shdm_edit;
	@ViewInject(R.id.travel_addexpense_detail_shdm_fpprice_et)
	ClearEditText fpprice_et;
	@ViewInject(R.id.travel_addexpense_detail_shdm_bxprice_et)
	ClearEditText bxprice_et;
	// 提交
	@ViewInject(R.id.travel_addexpense_detail_shdm_submitbtn)
	SubmitButton submitButton;
	/**
	 * Group record whose getSqddjh list holds the detail lines. It comes from the "travelInfo"
	 * extra, or is a new empty group when that extra is missing or has no details.
	 */
	TravelAndApprovalGetReimburseListinfos reimburseShdmTravelInfo;
	// 选择报销日期的请求码
	static final int Start_Date = 102;
	/**
	 * The detail line being edited. In add mode it is a fresh object; in edit mode it is the entry
	 * at position in the group's list.
	 */
	public TravelAndApprovalDetailOrderinfos detailOrderinfos;
	// 区分新增还是编辑
	int tag;
	/**
	 * Index of the group within ApprovalCache selectList; only the edit-mode submit uses it, to
	 * replace that entry.
	 */
	int index = 0;
	// 上传图片
	@ViewInject(R.id.travel_addbaoxiao_detail_upload_pic_shdm_ll)
	LinearLayout upload_pic_shdm_ll;// 图片上传父布局
	@ViewInject(R.id.approval_detail_upload_shdm_layout)
	FlowLayout upload_layout;// 图片上传布局
	// 扫码
	@ViewInject(R.id.travel_addexpense_detail_shdm_smimg)
	TextView detail_shdm_smimg;
	/**
	 * Index of the edited detail within the group's getSqddjh list, read from the "ChildPosition"
	 * extra.
	 */
	int position = 0;
	/**
	 * Reimbursement date shown in shdm_date_tv and saved as cxrq. It starts as today in add mode,
	 * or as the stored cxrq when editing.
	 */
	String date;
	/**
	 * Display labels for expense types; iditems holds the matching codes at the same indexes.
	 */
	private String[] items;
	private String[] iditems;

	@ViewInject(R.id.travel_addexpense_detail_shdm_ordertype_ll)
	LinearLayout ordertype_ll;
	/**
	 * Index into items and iditems of the chosen type. The default 0 matches the items[0] label
	 * set in initWidget.
	 */
	int position1 = 0;

	@ViewInject(R.id.approval_detail_upload_pictrue_shdm_layout)
	LinearLayout pictrue_layout;

	@Override
	public void initWidget() {
		topView.setTitle("添加报销明细");
		items = OrderLogic.approvalOrderTypeValueShdm;
		iditems = OrderLogic.approvalOrderTypeCodeShdm;
		// Shows the first type up front, so the type label is never empty and the first submit
		// check passes unless the text is cleared.
		SetViewUtils.setView(ordertype_tv, items[0]);
		ordertype_ll.setOnClickListener(this);
		submitButton.setText("确定");
		submitButton.setOnClickListener(this);
		shdm_date_tv.setOnClickListener(this);
		detail_shdm_smimg.setOnClickListener(this);
		// Runs after the listeners are attached, so the views it fills are already interactive.
		initData();
	}

	public void initData() {
		reimburseShdmTravelInfo = (TravelAndApprovalGetReimburseListinfos) getIntent()
				.getSerializableExtra("travelInfo");
		// 报销行程明细列子集位置
		position = getIntent().getIntExtra("ChildPosition", 0);
		if (reimburseShdmTravelInfo != null
				&& reimburseShdmTravelInfo.getSqddjh() != null
				&& !reimburseShdmTravelInfo.getSqddjh().isEmpty()) {
			// ChildPosition must be a valid index into the non-empty list, or List.get throws.
			detailOrderinfos = reimburseShdmTravelInfo.getSqddjh().get(position);
		} else {
			// A new group with an empty detail list lets the add-mode submit append to it when the
			// cache holds no flagged group.
			reimburseShdmTravelInfo = new TravelAndApprovalGetReimburseListinfos();
			reimburseShdmTravelInfo
					.setSqddjh(new ArrayList<TravelAndApprovalDetailOrderinfos>());
		}
		// 点击区分是编辑还是新增编辑行程,标识编辑还是新增
		tag = getIntent().getIntExtra("TAG", 0);
		index = getIntent().getIntExtra("INDEX", 0);
		// 新增报销行程
		if (tag == 0) {
			// Add mode starts a new detail whose attachment list holds only the placeholder at
			// index 0.
			detailOrderinfos = new TravelAndApprovalDetailOrderinfos();
			List<TravelAndApprovalAddFpurlinfos> fpurlinfoses = new ArrayList<TravelAndApprovalAddFpurlinfos>();
			fpurlinfoses.add(0, new TravelAndApprovalAddFpurlinfos());
			detailOrderinfos.setBxfpjh(fpurlinfoses);
			date = VeDate.getStringDateShort();
		} else {// 编辑页面
			// Edit mode depends on detailOrderinfos having been taken from the intent group above;
			// otherwise it is still null here.
			if (detailOrderinfos.getBxfpjh() == null) {
				List<TravelAndApprovalAddFpurlinfos> fpurlinfoses = new ArrayList<TravelAndApprovalAddFpurlinfos>();
				detailOrderinfos.setBxfpjh(fpurlinfoses);
			}
			date = detailOrderinfos.getCxrq();
			// 戳发票带URL和FJLX修改
			List<TravelAndApprovalAddFpurlinfos> travelAndApprovalAddFpurlinfoses = changeToFpurl(detailOrderinfos
					.getBxfpjh());
			for (int j = 0; j < travelAndApprovalAddFpurlinfoses.size(); j++) {
				detailOrderinfos
						.getBxfpjh()
						.get(j)
						.setFjlx(travelAndApprovalAddFpurlinfoses.get(j)
								.getFjlx());
			}
			// The placeholder is inserted after the fjlx loop so that both lists still share the
			// same indexes during the copy.
			detailOrderinfos.getBxfpjh().add(0,
					new TravelAndApprovalAddFpurlinfos());
		}
		SetViewUtils.setView(shdm_date_tv, date);
		// 回显数据
		SetViewUtils.setView(fpprice_et, detailOrderinfos.getFpje());
		SetViewUtils.setView(bxprice_et, detailOrderinfos.getFyje());
		SetViewUtils.setView(note_shdm_edit, detailOrderinfos.getXcxx());
		if (StringUtils.isNotBlank(detailOrderinfos.getYwlx())) {
			// The loop checks every code, so the label and position1 follow the matching ywlx.
			for (int i = 0; i < iditems.length; i++) {
				if (StringUtils.isNotBlank(detailOrderinfos.getYwlx())
						&& detailOrderinfos.getYwlx().equals(iditems[i])) {
					SetViewUtils.setView(ordertype_tv, items[i]);
					position1 = i;
				}
			}
		}
		// Draws the attachments, including the placeholder at index 0, into upload_layout.
		initFlowlayout(detailOrderinfos.getBxfpjh());
	}

	/**
	 * Passes the list to TravelLogic with a delete callback. The callback removes the entry from
	 * the shown list, then stores a separate copy as the detail's bxfpjh, so later changes to one
	 * list do not affect the other.
	 */
	private void initFlowlayout(final List<TravelAndApprovalAddFpurlinfos> pics) {
		TravelLogic.addBaoXiaoFlowLayoutViewForImages(upload_layout, pics,
				TravelAndApprovalAddExpenseDetailSHDMActivity.this,
				new UploadDelBaoxiaoDataInter() {

					@Override
					public void execute(TravelAndApprovalAddFpurlinfos json) {
						pics.remove(json);
						List<TravelAndApprovalAddFpurlinfos> temp = new ArrayList<TravelAndApprovalAddFpurlinfos>();
						temp.addAll(pics);
						detailOrderinfos.setBxfpjh(temp);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.travel_addexpense_detail_shdm_date_tv :
			// Opens the calendar limited to the range from twelve months before today up to today,
			// with the current date preselected. The chosen date returns under Start_Date.
			Intent i = new Intent(
					TravelAndApprovalAddExpenseDetailSHDMActivity.this,
					CalendarActivity.class);

			Bundle b2 = new Bundle();
			b2.putString("TITEL_VALUE", "报销日期");
			b2.putString("minDate",
					VeDate.getNextMonthShort(VeDate.getStringDateShort(), -12));
			b2.putString("maxDate", VeDate.getStringDateShort());
			b2.putInt("MODEL", 1);
			b2.putString("DATE", date);
			b2.putBoolean("IS_CON_END", true);
			i.putExtras(b2);
			startActivityForResult(i, Start_Date);
			break;
		case R.id.travel_addexpense_detail_shdm_ordertype_ll :
			showSelectDialog(ordertype_tv);
			break;
		case R.id.travel_addexpense_detail_shdm_smimg :
			// Without camera permission, the tap only requests it with request code 1 and does not
			// start scanning.
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat
						.requestPermissions(
								this,
								new String[]{Manifest.permission.CAMERA},
								1);
			} else {
				// 这里就是权限打开之后自己处理的逻辑
				Intent openCameraIntent = new Intent(this, CaptureActivity.class);
				// Request code 0 is handled by the scan branch of onActivityResult.
				startActivityForResult(openCameraIntent, 0);
			}
			break;
		// 确定
		case R.id.travel_addexpense_detail_shdm_submitbtn :
			// Checks run in this order: type label, invoice amount, reimbursed amount, parsing,
			// the amount comparison, then the note. Each failure shows a toast and leaves the
			// screen open.
			if (ordertype_tv.getText().toString() != null
					&& !"".equals(ordertype_tv.getText().toString())) {
				if (fpprice_et.getText().toString().trim() != null
						&& !"".equals(fpprice_et.getTextTrim())) {
					if (bxprice_et.getText().toString().trim() != null
							&& !"".equals(bxprice_et.getTextTrim())) {
						detailOrderinfos.setYwlx(iditems[position1]);
						double fpprice;
						double bxprice;
						try {
							fpprice = Double.parseDouble(fpprice_et
									.getTextTrim());
						} catch (NumberFormatException e) {
							ToastUtils.Toast_default("请输入发票金额");
							return;
						}
						try {
							bxprice = Double.parseDouble(bxprice_et
									.getTextTrim());
						} catch (NumberFormatException e) {
							ToastUtils.Toast_default("请输入报销金额");
							return;
						}
						// Both amounts are parsed as doubles. Non-numeric text shows a prompt
						// and stops the submit. Equal amounts pass; for example invoice 100 and
						// reimbursement 100.01 are rejected.
						if (bxprice > fpprice) {
							ToastUtils.Toast_default("报销金额不能大于发票金额");
							return;
						}
						if (StringUtils.isBlank(note_shdm_edit.getText()
								.toString().trim())) {
							ToastUtils.Toast_default("请输入费用说明");
							return;
						}
						// Stores the trimmed text as typed, not the parsed doubles, so "100.0"
						// stays "100.0".
						detailOrderinfos.setFpje(fpprice_et.getTextTrim());
						detailOrderinfos.setFyje(bxprice_et.getTextTrim());
						detailOrderinfos
								.setXcxx(note_shdm_edit.getText().toString());
						detailOrderinfos.setCxrq(date);
						detailOrderinfos.setYwlx(iditems[position1]);
						// 清除的第一个添加图片的对象
						detailOrderinfos.getBxfpjh().remove(0);
						Intent ss = new Intent();
						// In add mode, getItem returns the first cached group flagged strictAdd.
						// If one exists, the detail joins it; otherwise this group is flagged,
						// given the detail, and appended to the cache, with the list created if it
						// is null.
						if (tag == 0) {
							TravelAndApprovalGetReimburseListinfos listinfos = getItem(ApprovalCache
									.getInstance().selectList);
							if (listinfos != null) {
								listinfos.setStrictAdd(true);
								listinfos.getSqddjh().add(detailOrderinfos);
								// indexOf finds the same object, so the set call puts the group
								// back in its own slot.
								int current = ApprovalCache.getInstance().selectList
										.indexOf(listinfos);
								ApprovalCache.getInstance().selectList.set(
										current, listinfos);
							} else {
								reimburseShdmTravelInfo.setStrictAdd(true);
								reimburseShdmTravelInfo.getSqddjh().add(
										detailOrderinfos);
								if (ApprovalCache.getInstance().selectList == null) {
									ApprovalCache.getInstance().selectList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
								}
								ApprovalCache.getInstance().selectList.add(reimburseShdmTravelInfo);
							}
						} else if (1 == tag) {
							// Edit mode replaces the detail at position and the group at index.
							// This requires selectList to be non-null and index to be valid.
							reimburseShdmTravelInfo.getSqddjh().set(position,
									detailOrderinfos);
							ApprovalCache.getInstance().selectList.set(index,
									reimburseShdmTravelInfo);
						}
						// Returns result code 200 with an empty intent; the data itself travels
						// through ApprovalCache.
						setResult(200, ss);
						finish();
					} else {
						ToastUtils.Toast_default("请输入报销金额");
					}
				} else {
					ToastUtils.Toast_default("请输入发票金额");
				}

			} else {

				ToastUtils.Toast_default("请选择费用类型");
			}

			break;

		default :
			break;
		}
	}
	/**
	 * Returns the first group whose isStrictAdd is true. It returns null for a null or empty list,
	 * or when no group is flagged, so added lines gather in a single flagged group.
	 */
	private TravelAndApprovalGetReimburseListinfos getItem(List<TravelAndApprovalGetReimburseListinfos> listinfoses) {
		if(listinfoses==null||listinfoses.isEmpty()){
			return null;
		}
		for (TravelAndApprovalGetReimburseListinfos listinfos : listinfoses) {
			if(listinfos.isStrictAdd()){
				return listinfos;
			}
		}
		return null;
	}
private void upLoadPics(final ArrayList<String> list) {
		
		// A null or empty selection shows a toast and sends no request.
		if(list==null||list.isEmpty()){
			ToastUtils.Toast_default("请选择要上传的图片！");
			return;
		}
		UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
		List<UploadPhotoinfos> wjjh = new ArrayList<UploadPhotoinfos>();
		for (int i = 0; i < list.size(); i++) {
			UploadPhotoinfos photoitem = new UploadPhotoinfos();
			String path = list.get(i);
			File file = new File(path);
			// Paths whose file does not exist are skipped, so wjjh can be shorter than list.
			if (file.exists()) {
				String tpsj = BitmapUtils.Bitmap2StrByBase64(path, 500);
				photoitem.setTpsj(tpsj);
				photoitem.setTplb("2");
				photoitem.setTphz("png");
				wjjh.add(photoitem);
			}
		}

		request.setWjjh(wjjh);
		// Sends the request through CommonlyLogic. onSuccess parses the reply into
		// UploadPhotoB2GResponse and reads its tpdzjh list of uploaded image addresses.
		CommonlyLogic.uploadPhoto(this, request,
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {

					}

					@Override
					public String onSuccess(String json) {
						UploadPhotoB2GResponse response = PraseUtils.parseJson(
								json, UploadPhotoB2GResponse.class);
						if (response.isSuccess()) {
							List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
							List<TravelAndApprovalAddFpurlinfos> pics = new ArrayList<TravelAndApprovalAddFpurlinfos>();
							if (tpdzjh != null && !tpdzjh.isEmpty()) {
								for (int i = 0; i < tpdzjh.size(); i++) {
									// Each returned address becomes an attachment with its url, a
									// name from getPicName, type "png" and the local path at the
									// same index as bddz.
									TravelAndApprovalAddFpurlinfos infos = new TravelAndApprovalAddFpurlinfos();
									infos.setUrl(tpdzjh.get(i).getTpdz());
									infos.setPicName(getPicName(tpdzjh.get(i)
											.getTpdz()));
									infos.setFjlx("png");
									infos.setBddz(list.get(i));
									pics.add(infos);
								}
								// 添加一个空白条目
								pics.add(0, new TravelAndApprovalAddFpurlinfos());
								// The layout and bxfpjh are rebuilt from this upload alone, so
								// attachments listed before are replaced. When tpdzjh is null or
								// empty, nothing changes.
								initFlowlayout(pics);
								List<TravelAndApprovalAddFpurlinfos> temp = new ArrayList<TravelAndApprovalAddFpurlinfos>();
								temp.addAll(pics);
								detailOrderinfos.setBxfpjh(temp);
							}
						} else {
							// Shows the server's rtp message, or a default text when rtp is null.
							ToastUtils.Toast_default(response.getRtp() == null
									? "上传图片失败！"
									: response.getRtp());
						}
						return null;
					}
				});
	}
	public void refreshShowSelectPic(ArrayList<String> picList) {
		// Clears pictrue_layout before the upload; the uploaded images are drawn into
		// upload_layout by initFlowlayout.
		pictrue_layout.removeAllViews();
		
		upLoadPics(picList);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 233 and 666 carry the picked photo paths in "SELECTED_PHOTOS" and only count
		// when the result is RESULT_OK.
		if (resultCode == RESULT_OK
				&& (requestCode == 233 || requestCode == 666)) {//拍照还是相册
			if (null != data) {		
				 ArrayList<String> fpurl =
				 data.getStringArrayListExtra("SELECTED_PHOTOS");//选择的返回图片
				 
				 String s=fpurl.get(0);
				refreshShowSelectPic(fpurl);
			}
		} else if (requestCode == Start_Date) {
			if (data != null) {
				date = (String) data
						.getSerializableExtra("CHOOSE_DATE");
				// 设置报销日期
				SetViewUtils.setView(shdm_date_tv, date);
			}
		} else if (0 == requestCode) {
			// 扫码
			String scanResult = null;
			Bundle bundle = data == null ? null : data.getExtras();
			if (bundle != null) {
				scanResult = bundle.getString("result");
			}
			if (!TextUtils.isEmpty(scanResult)) {
				// Splits the scan text on commas and uses fields 2 and 3, so "01,10,1234,5678"
				// becomes "发票代号:1234  发票号码:5678". Blank fields are left out, and the note is
				// replaced entirely.
				String a[] = scanResult.split(",");
				try {
					StringBuilder builder = new StringBuilder();
					if (StringUtils.isNotBlank(a[2])) {
						builder.append("发票代号:");
						builder.append(a[2]);
						builder.append("  ");
					}
					if (StringUtils.isNotBlank(a[3])) {
						builder.append("发票号码:");
						builder.append(a[3]);
					}

					note_shdm_edit.setText(builder.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the last path segment up to its first dot, so "a/b/abc.v2.png" gives "abc". A null
	 * url gives "".
	 */
	private String getPicName(String url) {
		if (url == null) {
			return "";
		}
		String[] urlList = url.split("/");
		if (urlList == null || urlList.length <= 0) {
			return "";
		}
		String[] strings = urlList[urlList.length - 1].split("\\.");
		if (strings == null || strings.length <= 0) {
			return "";
		}

		return strings[0];
	}

	/**
	 * Creates new entries that carry only url and fjlx. The extension is the text after the last
	 * dot; with no dot, the whole URL is used and maps to "".
	 */
	private List<TravelAndApprovalAddFpurlinfos> changeToFpurl(
			List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
		List<TravelAndApprovalAddFpurlinfos> list = new ArrayList<TravelAndApprovalAddFpurlinfos>();
		if (bxfpjh != null && !bxfpjh.isEmpty()) {
			for (int i = 0; i < bxfpjh.size(); i++) {
				TravelAndApprovalAddFpurlinfos pics = new TravelAndApprovalAddFpurlinfos();
				String url = bxfpjh.get(i).getUrl();
				pics.setUrl(url);
				if (url != null && url.length() > 0) {
					String fjlx = url.substring(url.lastIndexOf(".") + 1);
					pics.setFjlx(setWenjianPicByType(fjlx));
				}
				list.add(pics);
			}
		}
		return list;
	}

	/**
	 * Keeps fjlx only when it is one of fourteen known extensions; anything else, including
	 * upper-case forms such as "PNG", gives "".
	 */
	private String setWenjianPicByType(String fjlx) {
		return "gif".equals(fjlx)
				? "gif"
				: "jpeg".equals(fjlx)
						? "jpeg"
						: "png".equals(fjlx)
								? "png"
								: "jpg".equals(fjlx)
										? "jpg"
										: "bmp".equals(fjlx)
												? "bmp"
												: "docx".equals(fjlx)
														? "docx"
														: "doc".equals(fjlx)
																? "doc"
																: "xlsx"
																		.equals(fjlx)
																		? "xlsx"
																		: "xls"
																				.equals(fjlx)
																				? "xls"
																				: "rar"
																						.equals(fjlx)
																						? "rar"
																						: "zip"
																								.equals(fjlx)
																								? "zip"
																								: "txt"
																										.equals(fjlx)
																										? "txt"
																										: "ppt"
																												.equals(fjlx)
																												? "ppt"
																												: "pdf"
																														.equals(fjlx)
																														? "pdf"
																														: "";
	}

	/**
	 * 展示Bottom弹框列表，选择费用类型
	 */
	private void showSelectDialog(final TextView tv) {
		// Preselects the current position1. Picking an item updates position1, the label and ywlx
		// at once, then closes the dialog. Touching outside closes it and keeps the previous
		// choice.
		final CustomDialog dialog = new CustomDialog(this);
		int position3 = position1;
		dialog.setSingleItems(items, position3, true,
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						position1 = position;
						tv.setText(items[position]);
						detailOrderinfos.setYwlx(iditems[position]);
						dialog.dismiss();
					}

				});
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}
}
