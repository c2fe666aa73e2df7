/*
 * Wrapper around a list of upload file models; the setter stores the reference as given and the
 * getter returns it.
 */
package com.sellelia.mrjapp.bean.request.user;

import java.util.List;

/**
 * 视频或者图片上传实体
 */
public class BeanReq4UploadFile {

    //文件模型集合
    private List<BeanReq4UploadFileModel> Files;

    public List<BeanReq4UploadFileModel> getFiles() {
        return Files;
    }

    public void setFiles(List<BeanReq4UploadFileModel> files) {
        Files = files;
    }
}
