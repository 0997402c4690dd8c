package com.pellerex.ai.ui.common.viewmodel

import com.google.gson.reflect.TypeToken
import com.pellerex.ai.ui.module.mine.bean.UserBean

import java.util.ArrayList

/**
 * TypeToken holder so JsonUtils can re-deserialize the `datas` array as List<UserBean>.
 */
class UserBeanListType : TypeToken<ArrayList<UserBean?>?>()
