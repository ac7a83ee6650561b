package utility.valve;

public class Valve{

	/**
	 * Pa and Pv are added to mH2O heads in getDC, so keep them in mH2O.
	 */
	public double Pa=10; // 吸入口的内腔液压
	
	public double Pv=10; // 汽化压强
	
	public double g = 9.81;// 重力加速度
	
	public double kDc=0.75; // 修正系数 C
	
	public double D = 0; // 管道口径 mm

	public Valve(double D) {
		super();
		this.D = D;
	}
	
	/**
	 * 计算阀门的KV值
	 * @return
	 */
	public int getKV(Unit.PUnit pUnit, double inletPressure,double outletPressure ,Unit.QUnit qUnit,double qvalue){
		
		double kv = 0;
		
		qvalue = Unit.getQUnitValue(qUnit, qvalue); 
		
		inletPressure = Unit.getPUnitValue(pUnit, inletPressure);
		
		outletPressure = Unit.getPUnitValue(pUnit, outletPressure);
		
		// Heads are in mH2O, so /10 approximates bar, and *3600 turns m3/s into m3/h. Equal
		// pressures with nonzero flow give infinity, which the int cast clamps to Integer.MAX_VALUE.
		// An outlet above the inlet gives NaN, which returns 0.
		kv = (qvalue/Math.sqrt((inletPressure-outletPressure)/10))*3600;
		
		return (int) Math.ceil(kv);
		
	}
	
	/**
	 * 计算阀内流动的流速
	 * @param qUnit 流量单位
	 * @param qvalue 流量
	 * @return
	 */
	public double getV(Unit.QUnit qUnit,double qvalue){
		
		double d=0;
		
		qvalue = Unit.getQUnitValue(qUnit, qvalue); 
		
		// D is in mm, so /1000 gives metres and the result is m/s. Example: D=1200 and 1108 m3/h =
		// 0.3078 m3/s over 1.1304 m2, about 0.272 m/s.
		d =(4*qvalue)/(3.14*(D/1000)*(D/1000));
		
		return d ;
		
	}
	/**
	 * 参数：Pa,Pv是汽蚀压保持恒定，
	 * @param qvalue 流量
	 * @return
	 */
	public double getDC(Unit.PUnit pUnit,double inletPressure,double outletPressure ,Unit.QUnit qUnit,double qvalue){
		inletPressure = Unit.getPUnitValue(pUnit, inletPressure);
		outletPressure = Unit.getPUnitValue(pUnit, outletPressure);
		double dc =0;
		
		double v = getV(qUnit, qvalue);
		
		System.err.println(outletPressure+Pa-Pv);
		
		System.err.println((inletPressure - outletPressure + (v*v)/(2*g)));
		
		// Every term is an mH2O head, so the ratio has no unit. With the main values,
		// 535/(30+0.0038) ≈ 17.8.
		dc = (outletPressure+Pa-Pv)/(inletPressure-outletPressure+(v*v)/(2*g));
		
		return dc;
	}
	
	
	
	
	public static class Unit{
		
		/**
		 * 压强单位枚举
		 */
		public static enum PUnit{
			mH2O,mmH2O,kPa,MPa,bar
		}
		/**
		 * 压强单位换算 punit->mH2O
		 * @param punit
		 * @param value
		 * @return
		 */
		public static double getPUnitValue(PUnit punit,double value){
			double result = 0d;

			switch(punit){
			
				case mH2O:result=value;break;								//基准单位
				
				case mmH2O:result=value*(0.001);break;
				
				case kPa:result=value*(0.10197);break;
				
				case MPa:result=value*(101.97);break;
				
				case bar:result=value*(10.197);break;
			}

			return result;
		}
		
		/**
		 * 流量单位枚举
		 */
		public static enum QUnit{
			m3s,m3h,Ls,Lh
		}

		/**
		 * 流量单位换算 Qunit->m3/s
		 * @param qunit
		 * @param value
		 * @return
		 */
		public static double getQUnitValue(QUnit qunit,double value){
			double result = 0d;
		
			switch(qunit){
				
				case m3s:result=(value);break;								//基准单位
				
				case m3h:result=(value*(0.0002777777777777778));break;
				
				case Ls:result=(value*(0.001));break;
				
				case Lh:result=(value*(2.7777777777777776E-07));break;
			}

			return result;
		}
		/**
		 * 速度单位枚举
		 */
		public static enum VUnit{
			ms,kms
		}
		

		/**
		 * 速度单位换算 Vunit->m/s
		 * @param vUnit
		 * @param value
		 * @return
		 */
		public static double getVUnitValue(VUnit vUnit,double value){
			double result = 0d;
		
			switch(vUnit){
				
				case ms:result=(value);break;								//基准单位
				
				case kms:result=(value*(1000));break;
				
			}

			return result;
		}
		
	}

	public static void main(String[] args) {
		Valve v = new Valve(1200);
		
		double r = v.getDC(Unit.PUnit.mH2O,565,535, Unit.QUnit.m3h, 1108);
		System.err.println(r);
		
	}
}
