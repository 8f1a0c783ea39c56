package com.ralralia.www.stocklearning.bean;

/**
 * A booked lesson (预约) as the study list reads it; same reply as AppointmentBean.
 */
public class YuyueBean extends AppointmentBean {
}
