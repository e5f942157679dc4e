/*
 * Holds one diagnosis entry. It can be built empty, from all eight values, from a Parcel, or from
 * a DiagnoseNode together with a record already split into fields. The node constructor takes the
 * time from the record, fills the two description templates with the record's later fields, and
 * maps the node's status text to a level from 0 to 3. Fields wrapped in dollar signs are
 * URL-decoded before insertion. writeToParcel and the Parcel constructor must keep the same field
 * order. Without that, values land in the wrong fields.
 */
package com.huawei.oneKey;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.dmpbase.DmpLog;

import java.io.Serializable;
import java.net.URLDecoder;

/**
 * @Description : 故障诊断数据Model类
 */
public class DiagnoseModel implements Parcelable , Serializable {

    /**
     * Identifies the Serializable form. Data serialized with a different value cannot be read
     * back.
     */
    private static final long serialVersionUID =  6871771634728782015L;
    private String traceId;            //标识ID
    private int errorCodeId;
    private int logLevel;              //日志等级
    private String detailInfo;       //详细信息
    private String detailEnglish;
    private String solution;         //解决方案
    private String solutionEnglish;    
    private String time;
    
   

    public String getDetailEnglish(){
    	return detailEnglish;
    }
    
    public String getDetailInfo(){
    	return detailInfo;
    }
    
    public String getTraceId(){
    	return traceId;
    }
  
    public int getErrorCodeId(){
    	return errorCodeId;
    }
    
    public String getTime(){
    	return time;
    }
    
    public int getLogLevel(){
    	return logLevel;
    }
    
    public String getSolutionEnglish(){
    	return solutionEnglish;
    }
    
    public String getSolution(){
    	return solution;
    }
    
    public void setDetailEnglish(String detailEnglish){
    	this.detailEnglish = detailEnglish;
    }
    
    public void setDetailInfo(String detailInfo){
    	this.detailInfo = detailInfo;
    }
    
    public void setTraceId(String traceId){
    	this.traceId = traceId;
    }
    public void setErrorCodeId(int errorCodeId){
    	this.errorCodeId = errorCodeId;
    }
    
    public void setTime(String time){
    	this.time = time;
    }
    
    public void setLogLevel(int logLevel){
    	this.logLevel = logLevel;
    }
    
    public void setSolutionEnglish(String solutionEnglish){
    	this.solutionEnglish = solutionEnglish;
    }
    
    public void setSolution(String solution){
    	this.solution = solution;
    }
    
    
    @Override
    public String toString() {
		return "traceId:"+traceId+",errorCodeId:"+errorCodeId+",logLevel:"+logLevel+
				";detailInfo:"+detailInfo+",detailEnglish:"+detailEnglish+";solution:"+solution+
					";solutionEnglish:"+solutionEnglish+
					"time:"+time;
	}
    
	

	public DiagnoseModel(){
    	
    }
   
	public DiagnoseModel(String traceId,int errorCodeId,int logLevel,
			String detailInfo,String detailEnglish,String solution,
			String solutionEnglish,String time){
		this.traceId = traceId;
		this.errorCodeId = errorCodeId;
		this.logLevel = logLevel;
		this.detailInfo = detailInfo;
		this.detailEnglish = detailEnglish;
		this.solution = solution;
		this.solutionEnglish = solutionEnglish;
		this.time = time;
	}
	
	//需要解码的部分为‘$XXXX$’
	private String decodeSpecialSign(String param){
		// Only values that both start and end with "$" are decoded. For "$a%20b$" the dollars are
		// stripped, and UTF-8 URL decoding gives "a b". A lone "$" makes substring(1, 0) throw.
		// The exception is caught, and "$" comes back unchanged.
		if(param == null  || (param.equals("")) || (!param.startsWith("$")) || (!param.endsWith("$"))){
			return param;
		}else{
			try{
				param = param.substring(1, param.length() -1);
				return URLDecoder.decode(param, "utf-8");
				
			}catch(Exception e){
				DmpLog.e("DiagnoseModel", e);
			}
		}
		// If substring succeeded but decoding threw, the stripped text without its dollar signs is
		// returned undecoded.
		return param;
		
	}
	private String replaceInfo(String src, String[] param){
		if(src == null){
			return null;
		}
		// Only templates that contain "%1$s" are rewritten. Any other text, including one with
		// only "%2$s", is returned as is.
		if(src.contains("%1$s")){
			StringBuffer sb = new StringBuffer("");
			// Splitting on the placeholders yields the text pieces between them. After piece i,
			// record field i+3 is inserted, whatever digit the placeholder carried. With "a%1$sb"
			// and fields {x,t,k,v}, the pieces are "a" and "b", and the result is "avb". A
			// trailing placeholder still gets a value, because the array then holds one piece
			// only: "a%1$s" gives "av".
			String[] str = src.split("%[1-9]\\$s");
			for(int i = 0; i <= str.length -1; i ++){
				sb.append(str[i]);
				// When the record has no field for a position, nothing is inserted there, so the
				// placeholder simply disappears.
				if( param.length -1 >= i  + 3){
					sb.append(decodeSpecialSign(param[i+3]));
				}
			}
			src = sb.toString();
		}
		return src;
	}
    /**
     * param must have at least two elements, since index 1 supplies the time. Elements from index
     * 3 on fill the description placeholders, in order.
     */
    public DiagnoseModel(DiagnoseNode node,String[] param){
    	setTime(param[1]);
    	setTraceId(node.traceId);
    	setErrorCodeId(node.errorCode);
    	setDetailInfo(replaceInfo(node.description, param));
    	setDetailEnglish(replaceInfo(node.descriptionEnglish, param));
    	setSolution(node.solution);
    	setSolutionEnglish(node.solutionEnglish);
    	setLogLevel(getLogLevel(node.status));
    	
    }
    /**
     * Maps the status name to a level: "DmpLog.LOG_INFO" gives 1, "DmpLog.LOG_WARN" gives 2 and
     * "DmpLog.LOG_ERROR" gives 3. Null or any other text gives 0.
     */
    private  int getLogLevel(String logLevel){
    	if(logLevel == null){
    		return 0;
    	}
    	if(logLevel.equals("DmpLog.LOG_INFO")){
    		return 1;
    	}else if(logLevel.equals("DmpLog.LOG_WARN")){
    		return 2;
    	}else if(logLevel.equals("DmpLog.LOG_ERROR")){
    		return 3;
    	}else{
    		return 0;
    	}
    	
    }
    /**
     * Reads the fields in exactly the order that writeToParcel writes them. A change to one of the
     * two must be made in both.
     */
    private DiagnoseModel(Parcel in) {
        traceId = in.readString();
        errorCodeId = in.readInt();
        logLevel = in.readInt();
        detailInfo = in.readString();
        detailEnglish = in.readString();
        solution = in.readString();
        solutionEnglish = in.readString();
        time = in.readString();
    }

    public static final Creator<DiagnoseModel> CREATOR = new Creator<DiagnoseModel>() {
        @Override
        public DiagnoseModel createFromParcel(Parcel in) {
            return new DiagnoseModel(in);
        }

        @Override
        public DiagnoseModel[] newArray(int size) {
            return new DiagnoseModel[size];
        }

    };

    @Override
    public int describeContents() {
       
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(traceId);
        dest.writeInt(errorCodeId);
        dest.writeInt(logLevel);
        dest.writeString(detailInfo);
        dest.writeString(detailEnglish);
        dest.writeString(solution);
        dest.writeString(solutionEnglish);
        dest.writeString(time);
        
    }

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
