/*
 * Drains Redis work queues for the "ele" module on background threads; its request handlers do
 * nothing. init starts DealRTLogThread workers, which pop real-time logs from RT_LOGS_ELE for
 * transactionBiz.handleRTLog and start one QueryDataThread whenever QUERY_DATA_ELE has entries. It
 * also starts an EleTransactionSaveThread that saves queued transactions and replaces the log
 * worker when that worker's heartbeat is more than a minute old. All loops share the volatile
 * running flag that destroy clears, and the watchdog and the workers share the dealRTLogThread
 * field.
 */
package com.zk.ele.resources;

import com.zk.bll.bean.DevCQDataBean;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.Redis;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleDealDevCQDataBiz;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.biz.impl.EleDealDevCQDataBiz;
import com.zk.ele.biz.impl.EleTransactionBiz;
import com.zk.ele.util.EleRedisHandle;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

@WebServlet(urlPatterns = { "/dealEleRTData/*" }, loadOnStartup = 9)
public class EleRTDataMonitorServlet extends HttpServlet{
	private static final long serialVersionUID = 1L;
	
	private static final Logger logger = Logger.getLogger(EleRTDataMonitorServlet.class);
	
	private static Redis  redis  = Redis.getInstance();
	
	// Number of log workers started in init. Only the last one stays in dealRTLogThread, so the
	// watchdog checks that worker alone.
	private int threadCount  = 1;
	
    private static volatile int curQueryDataThreadCount = 0;
    
    private static int maxQueryDataThreadCount = 1;
    
	// These beans are looked up from the Spring context when the servlet instance is created, so
	// the context must be ready by then.
	private IEleTransactionBiz transactionBiz  = ApplicationContextUtil.getContext().getBean(EleTransactionBiz.class);
	
	private IEleDealDevCQDataBiz eleDealDevCQDataBiz = ApplicationContextUtil.getContext().getBean(EleDealDevCQDataBiz.class);
	
	private Thread queryDataThread = null;
	
	private DealRTLogThread dealRTLogThread = null;
	
	/** cleared at destroy: the worker and save threads end their loops */
	private volatile boolean running = true;
	
	@Override
	public void destroy(){
		running = false;
		super.destroy();
	}
	
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// GET is routed to the empty POST handler, so both answer with nothing written.
		doPost(request, response);
	}
	
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}
	
	@Override
	public void init(){
		logger.info("EleRTDataMonitorServlet init.....");
		for(int i = 0; i < threadCount; i++){
			dealRTLogThread = new DealRTLogThread("EleRTLogThread_" + i);
			dealRTLogThread.start();
		}
		EleTransactionSaveThread transactionSaveThread = new EleTransactionSaveThread("EleRTLogSaveToDBThread");
		transactionSaveThread.start();
	}
	
	class EleTransactionSaveThread extends Thread{
		EleTransactionSaveThread(String threadName){
			super.setName(threadName);
		}
		@Override
		public void run(){
			// Runs until destroy, saving queued transactions and checking the RT log worker about
			// every 5 s.
			while(running){
				try{
					if(EleRedisHandle.isExistTransactions()){
						transactionBiz.saveEleTransactionHandle();
					}
					// The worker refreshes threadLastActiveTime on every pass. If it is more than
					// 60,000 ms old, a new worker named EleRTLogThread_0 takes its place, and
					// continue skips the sleep so the loop checks again at once.
					if( Validator.isNotNull(dealRTLogThread) && (System.currentTimeMillis() - dealRTLogThread.threadLastActiveTime > 1 * 60 * 1000) ){
						dealRTLogThread = new DealRTLogThread("EleRTLogThread_0");
						dealRTLogThread.start();
						continue;
					}
					Thread.sleep(5000);
				}catch(Exception e){
					logger.error(e.getMessage());
					try{
						Thread.sleep(10000);
					}catch(InterruptedException e1){
					}
				}
			}
		}
	}
	
	class DealRTLogThread extends Thread{
		
		public long threadLastActiveTime = System.currentTimeMillis();
		
		DealRTLogThread(String threadName){
			super.setName(threadName);
		}
		
		@Override
		public void run(){
			// The keys resolve to "RT_LOGS_ELE" and "QUERY_DATA_ELE".
			String rtLogKey = "RT_LOGS_" + "ele".toUpperCase();
			String queryDataKey = "QUERY_DATA_" + "ele".toUpperCase();
			JSONObject rtLogJson = null;
			while(running){
				try{
					threadLastActiveTime = System.currentTimeMillis();
					String rtLog = redis.lpop(rtLogKey);
					if (rtLog != null) {
						rtLogJson = new JSONObject(rtLog);
						transactionBiz.handleRTLog(rtLogJson);
						rtLog = null;
						rtLogJson = null;
					} else {
						// The worker pauses only when the list is empty, so a backlog is processed
						// without delay.
						Thread.sleep(200L);
					}
					
                    if(redis.llenKey(queryDataKey)>0){
                  	  //线程控制
                    	dealQueryDataByThread();
                    }
					
				}catch(Exception e){
					logger.info("Exception DealRTLogThread : " + getName() + "deal rtLog error",e);
				}
			}
		} 
	}
	
	
    public void dealQueryDataByThread() {
      	 // A new query thread starts only when none has been started or the previous one has
      	 // ended.
      	 if (null==queryDataThread||(!queryDataThread.isAlive())) {
      		queryDataThread=new Thread(new QueryDataThread());
      		queryDataThread.setName("EleQueryDataThread");
      		queryDataThread.start();
          }
   }
    
   class QueryDataThread implements Runnable{
	   
       public QueryDataThread(){
    	   
       }
         
         public void run() {
        	 boolean ret=true;
             String dataKey = "QUERY_DATA_" + "ele".toUpperCase();
             String queryData = null;
             while(ret){//没有消息时退出,结束当前线程
                 try{
                		queryData = redis.lpop(dataKey);
                    	if(queryData != null){
                    		JSONObject queryDataJson = new JSONObject(queryData);
                    		DevCQDataBean devCQDataBean = new DevCQDataBean(queryDataJson);
                    		eleDealDevCQDataBiz.dealDataByQData(devCQDataBean);
                    	}else{
                    		ret=false;
                    	}
                }catch(Exception e ){
             	   logger.info(Thread.currentThread().getName()+"======="+e.getMessage());
             		  logger.error("Exception:", e);
             		  ret=false;
                }
           }
		}

    	   
    }
}
