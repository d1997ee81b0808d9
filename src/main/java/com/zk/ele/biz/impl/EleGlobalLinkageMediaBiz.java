/*
 * Handles the notification side of a global linkage. insertMedia turns the bean's mail list and an
 * optional audio file into EleGlobalLinkageMedia rows saved in one batch. executeMediaLinkage
 * later walks the saved rows: it mails each MAIL target with the given content and attachments and
 * returns the content of an AUDIO row to the caller.
 */
package com.zk.ele.biz.impl;

import com.zk.base.biz.IBaseMediaFileBiz;
import com.zk.base.biz.IBaseSendMailBiz;
import com.zk.base.entity.BaseMediaFile;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.Validator;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.biz.IEleGlobalLinkageMediaBiz;
import com.zk.ele.dao.IEleGlobalLinkageMediaDao;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageMedia;
import com.zk.ele.util.EleConstUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleGlobalLinkageMediaBiz extends BaseBiz<EleGlobalLinkageMedia,IEleGlobalLinkageMediaDao>
										implements IEleGlobalLinkageMediaBiz {

	@Autowired
	private IBaseMediaFileBiz baseMediaFileBiz;
	
	@Autowired
	private IBaseSendMailBiz baseSendMailBiz;
	
	@Override
	public void insertMedia(EleGlobalLinkageBean eleGlobalLinkageBean, EleGlobalLinkage globalLinkage) {
		// Semicolons and commas both separate addresses, so "a;b,c" gives three entries. Blank
		// entries left by doubled or trailing separators are skipped below.
		String[] mailAddr = eleGlobalLinkageBean.getMailAddr().replaceAll(";", ",").split(",");
		List<EleGlobalLinkageMedia> eleGlobalLinkageMediaList = new ArrayList<EleGlobalLinkageMedia>();
		if(Validator.isNotNull(mailAddr)){
			for (String mail : mailAddr) {
				if(StringUtils.isNotBlank(mail)){
					EleGlobalLinkageMedia tempMail = new EleGlobalLinkageMedia(globalLinkage, mail, EleConstUtil.MAIL,null);
					eleGlobalLinkageMediaList.add(tempMail);
				}
			}
		}
		// The media-file service resolves the file from the bean's file, file operation type and
		// file id. When it yields null, no audio row is added.
		BaseMediaFile baseMediaFile = baseMediaFileBiz.getBaseMediaFile(eleGlobalLinkageBean.getBaseMediaFile(), eleGlobalLinkageBean.getFileOpType(), 
				eleGlobalLinkageBean.getFileId());
		if(Validator.isNotNull(baseMediaFile)){
			// The audio row keeps the file path as its content and also links the BaseMediaFile
			// entity itself.
			EleGlobalLinkageMedia tempAudio = new EleGlobalLinkageMedia(globalLinkage, baseMediaFile.getPath(),EleConstUtil.AUDIO,baseMediaFile);
			eleGlobalLinkageMediaList.add(tempAudio);
		}
		// The batch insert is skipped when there are no mail targets and no audio file.
		if(eleGlobalLinkageMediaList.size() > 0) {
			dao.addBatchTransaction(eleGlobalLinkageMediaList);
		}
	}

	@Override
	public String executeMediaLinkage(List<EleGlobalLinkageMedia> mediaList, String content, String attachments) {
		// This path stays empty unless an AUDIO row is present. With several AUDIO rows, the
		// content of the last one wins.
		String audioFilePath = "";
		for (EleGlobalLinkageMedia media : mediaList) {
			String mediaContent = media.getMediaContent();
			int mediaType = media.getMediaType();
			// The mail subject is the value stored under the ele_globalLinkage_trigger key, read
			// again for each row.
			String subject = ApplicationContextUtil.getValue("ele_globalLinkage_trigger");
			if(mediaType == EleConstUtil.MAIL) {
				File[] fileArray = null;
				if(StringUtils.isNotBlank(attachments)){
					// Attachments are pipe-separated paths, and the pipe is escaped because split
					// takes a regex. For example, "a.jpg|b.jpg" gives two File objects. With blank
					// attachments, fileArray stays null.
					String[] attachmentArray = attachments.split("\\|");
					fileArray = new File[attachmentArray.length];
					for (int i = 0; i < attachmentArray.length ; i++) {
						File file = new File(attachmentArray[i]);
						fileArray[i] = file;
					}
				}
				// Each MAIL row sends its own message, using its mediaContent as the recipient.
				baseSendMailBiz.sendSampleHtmlMail(mediaContent, subject ,content,fileArray);
			}else if(mediaType == EleConstUtil.SMS) {
				//TODO 发短信
			}else if(mediaType == EleConstUtil.AUDIO) {
				audioFilePath = mediaContent;
			}
		}
		return audioFilePath;
	}
}
