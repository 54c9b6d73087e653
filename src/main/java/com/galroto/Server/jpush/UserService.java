/*
 * Inherits all of its behaviour from JPush's JCommonService and adds nothing of its own.
 */
package com.galroto.Server.jpush;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {

}
