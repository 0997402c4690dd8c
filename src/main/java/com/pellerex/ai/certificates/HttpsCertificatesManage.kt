/*
 * Sets up the app's shared OkGo/OkHttp client to trust either a downloaded certificate pair or the
 * platform's default trust store. init builds a client at once from cached certificate data, then
 * asks the server for fresh data. When a reply arrives, init runs again with fetchFinished set,
 * which allows the crt and bks files to be downloaded into downloadDir. Both downloads count down
 * pendingDownloads on the main thread, and the last one to report rebuilds the client without
 * downloading again. Registered InitCallback listeners are told once, the first time a client is
 * built after the fetch has finished.
 */
package com.pellerex.ai.certificates

import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.API
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.CertificatesBean
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.util.DownloadHelper
import com.pellerex.ai.util.FileUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.StringUtils2
import com.lzy.okgo.OkGo
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.DBCookieStore
import com.lzy.okgo.https.HttpsUtils
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.security.KeyStore
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object HttpsCertificatesManage {
    private var certificates: CertificatesBean? = null
    private val downloadDir = DownloadHelper.getExternalPath(HstApplication.getAppContext()) + "/download"
    private val callbacks: MutableList<InitCallback> = ArrayList()
    private var fetching = false //是否正在请求中
    private var initialized = false //证书是否已经初始化 -- 是否已经调用过okgo框架
    private var pendingDownloads = 0 //证书下载完毕后调用init完成okgo网络框架的初始化
    /**
     * Time in milliseconds of the last retry, used to keep retries at least 10 seconds apart.
     */
    private var lastRequestTime: Long = 0
    private var retryCount = 0
    /**
     * With no certificate data, system trust is used. The downloaded files are used only if both
     * exist and their MD5 values match crtMd5 and bksMd5, ignoring case. Otherwise
     * downloadIfMissing decides between downloading them and falling back to system trust.
     */
    private fun loadCertificates(downloadIfMissing: Boolean) {
        if (certificates == null) {
            initHttpClient(systemSslParams())
            return
        }
        if (certificates != null) {
            val crtFile = File("$downloadDir/hst.crt")
            val bksFile = File("$downloadDir/hst.bks")
            //本地已存在证书，但是可能文件坏了，需要md5验证文件完整性
            if (crtFile.exists() && bksFile.exists() && certificates!!.crtMd5.equals(FileUtils.getFileMd5(crtFile), ignoreCase = true) && certificates!!.bksMd5.equals(FileUtils.getFileMd5(bksFile), ignoreCase = true)) {
                //都存在而且文件校验通过，尝试读取证书
                val crtStream = openCertificateFile("hst.crt") //证书流
                var certificateExpired = false
                var certificateTime = 0
                try {
                    val cert = HttpsUtils.readCrtToPublicKey(crtStream)
                    // compareTo is negative when notAfter is before now, so a certificate that
                    // ended yesterday gives -1 and counts as expired. If reading throws,
                    // certificateExpired stays false and the files are still used.
                    certificateTime = cert.notAfter.compareTo(Date())
                    certificateExpired = certificateTime < 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!certificateExpired) {
                    //证书本地已存在，且未过期
                    val bksStream = openCertificateFile("hst.bks")
                    // A fresh crt stream is opened because the earlier one has already been read
                    // from.
                    val trustedCrtStream = openCertificateFile("hst.crt")
                    //初始化网络框架，建立ssl连接。
                    val sslParams = HttpsUtils.getSslSocketFactory(bksStream, certificates!!.pw, trustedCrtStream)
                    initHttpClient(sslParams)
                } else {
                    initHttpClient(systemSslParams())
                }
            } else {
                //有缺失
                if (downloadIfMissing) {
                    // The count is raised by two before either thread starts, so neither callback
                    // can see zero until both files have reported.
                    pendingDownloads += 2
                    downloadFile(certificates!!.crtUrl, "hst.crt")
                    downloadFile(certificates!!.bksUrl, "hst.bks")
                } else {
                    initHttpClient(systemSslParams())
                }
            }
        }
    }

    /**
     * 下载证书文件
     */
    private fun downloadFile(url: String, filename: String) {
        // The download runs on its own thread, and each callback moves back to the main thread
        // through GlobalScope.launch(Dispatchers.Main).
        Thread { startDownload(url, filename) }.start()
    }

    private fun startDownload(url: String, filename: String) {
        DownloadHelper.getInstance().download(url, downloadDir, filename, object : DownloadHelper.DownloadCallback {
            override fun onFailure(e: Exception) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Failure and success are counted the same way. After both files report,
                    // loadCertificates(false) checks the MD5 values again and falls back to system
                    // trust if a file is missing or does not match, so no further download starts.
                    pendingDownloads--
                    if (pendingDownloads <= 0) {
                        loadCertificates(false)
                    }
                }
            }

            override fun onProgress(percent: Int) {}
            override fun onSuccess(f: File) {
                GlobalScope.launch(Dispatchers.Main) {
                    pendingDownloads--
                    if (pendingDownloads <= 0) {
                        loadCertificates(false)
                    }
                }
            }
        })
    }

    /**
     * On the first call the cached JSON is parsed only when it is not empty, so certificates may
     * stay null and system trust is used. The client is built before the fetch starts. After a
     * successful fetch, init is called again and takes the else branch, which may download files.
     */
    fun init() {
        if (!fetchFinished) {
            if(StringUtils2.isNotEmpty(AppPreferences.getInstance().httpsCertificatesData))
            certificates = JsonUtils.fromJson(AppPreferences.getInstance().httpsCertificatesData, CertificatesBean::class.java)
            loadCertificates(false)
            fetchCertificates()
        } else {
            loadCertificates(true)
        }
    }

    private var fetchFinished = false
    private fun fetchCertificates() {
        // onError only hands off to the listener's default and changes no flags here.
        ApiRequest.getInstance().fetchSslCertificate(object : ResponseListener<CertificatesBean> {
            override fun onError(e: Exception) {
                super.onError(e)
            }

            override fun onSuccess(response: CertificatesBean) {
                GlobalScope.launch(Dispatchers.Main) {
                    // The response is saved as JSON so that the next start can use it before the
                    // network answers.
                    AppPreferences.getInstance().httpsCertificatesData = JsonUtils.toJson(response)
                    fetchFinished = true
                    fetching = false
                    certificates = response
                    init()
                }
            }

            // This marks the fetch as done without new certificate data and reloads from what is
            // already present without downloading, which still lets the callbacks fire.
            override fun onMessage(msg: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    fetchFinished = true
                    fetching = false
                    loadCertificates(false)
                }
            }
        })
    }

    /**
     * 初始化okhttp
     */
    private fun initHttpClient(sslParams: HttpsUtils.SSLParams) {
        // Logs request and response headers at INFO level under the tag "log".
        val loggingInterceptor = HttpLoggingInterceptor("log")    //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.HEADERS)     //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO)
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(loggingInterceptor) //HttpLoggingInterceptor日志
        builder.addInterceptor(RequestInterceptor())
        //第二个参数是时间单位,毫秒,合起来就是连接超时的时间
        builder.readTimeout(10000, TimeUnit.MILLISECONDS) //读操作超时时间
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS) //写操作超时时间
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS) //连接超时时间
        //自动管理cookie
        builder.cookieJar(CookieJarImpl(DBCookieStore(HstApplication.getApp()))) //使用数据库保持cookie，如果cookie不过期，则一直有效

        //自定义信任规则，校验服务端证书
        if (API.env == API.ApiEnv.test) {
            //测试环境信任所有证书
            val testSslParams = HttpsUtils.getSslSocketFactory()
            // In API.ApiEnv.test the sslParams argument is ignored.
            // HttpsUtils.getSslSocketFactory() with no arguments is used instead, together with
            // UnSafeHostnameVerifier below.
            builder.sslSocketFactory(testSslParams.sSLSocketFactory, testSslParams.trustManager)
        } else {
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
        }

        //配置https的域名匹配规则
        if (API.env == API.ApiEnv.test) {
            builder.hostnameVerifier(HttpsUtils.UnSafeHostnameVerifier)
        }
        // Each call replaces OkGo's client, so a later load, such as the one after downloads,
        // overrides the earlier client.
        OkGo.getInstance().init(HstApplication.getApp()).setOkHttpClient(builder.build())
        // Callbacks fire at most once, and only after fetchFinished is set. A client built from
        // cached data before the fetch does not trigger them, and listeners added after this point
        // are never called.
        if (!initialized && fetchFinished) {
            initialized = true
            for (callBack in callbacks) {
                callBack.onInitialized()
            }
        }
    }

    /**
     * A TrustManagerFactory initialised with a null KeyStore uses the platform's installed CAs.
     * The first X509TrustManager it returns is wrapped into SSLParams.
     */
    private fun systemSslParams(): HttpsUtils.SSLParams {
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(null as KeyStore?)
        return HttpsUtils.getSslSocketFactory(tmf.trustManagers.filterIsInstance<X509TrustManager>().first())
    }

    /**
     * Reads the whole file into memory, with its length cast to Int, and returns it as a
     * ByteArrayInputStream. Returns null if the file is missing or cannot be read.
     */
    private fun openCertificateFile(fileName: String): InputStream? {
        val f = File("$downloadDir/$fileName")
        if (!f.exists()) {
            return null
        }
        val data = ByteArray(f.length().toInt())
        try {
            val fileInputStream = FileInputStream(f)
            fileInputStream.read(data)
            fileInputStream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        var localIn: InputStream? = null
        try {
            localIn = ByteArrayInputStream(data)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return localIn
    }

    fun addCallback(callBack: InitCallback) {
        // Duplicates are skipped using contains, which relies on the listener's equals.
        if (!callbacks.contains(callBack)) {
            callbacks.add(callBack)
        }
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun retryFetchCertificates() {
        // Allows at most 10 retries in total, each at least 10 seconds (1000 * 10 ms) after the
        // last. A call made while a fetch is in flight, or within that window, does nothing.
        // fetching is set here and cleared by onSuccess or onMessage.
        if (!fetching && retryCount < 10) {
            if (System.currentTimeMillis() - lastRequestTime > 1000 * 10) {
                retryCount++
                fetching = true
                lastRequestTime = System.currentTimeMillis()
                fetchCertificates()
            }
        }
    }

    interface InitCallback {
        fun onInitialized()
    }
}
