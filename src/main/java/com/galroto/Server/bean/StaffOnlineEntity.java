package com.galroto.Server.bean;

/**
 * An online staff member, from wx/user/allonline: the same staff record as JoinUserListEntity.
 */
public class StaffOnlineEntity extends JoinUserListEntity {
}
