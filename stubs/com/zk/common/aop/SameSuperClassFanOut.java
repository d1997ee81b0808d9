/* Stand-in for the platform's fan-out of @SameSuperClassAnnotation: a hook called on the marked bean is called on every other bean of the same superclass too (each module's implementation). */
package com.zk.common.aop;

import com.zk.common.aop.annotation.SameSuperClassAnnotation;

import java.lang.reflect.Method;
import java.util.Map;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

@Component
public class SameSuperClassFanOut implements BeanPostProcessor, ApplicationContextAware {
    private ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, final String beanName) throws BeansException {
        if (!bean.getClass().isAnnotationPresent(SameSuperClassAnnotation.class)) {
            return bean;
        }
        final Class<?> superClass = bean.getClass().getSuperclass();
        ProxyFactory proxy = new ProxyFactory(bean);
        proxy.setProxyTargetClass(true);
        proxy.addAdvice(new MethodInterceptor() {
            @Override
            public Object invoke(MethodInvocation invocation) throws Throwable {
                Object ret = invocation.proceed();
                Method hook = ReflectionUtils.findMethod(superClass, invocation.getMethod().getName(),
                        invocation.getMethod().getParameterTypes());
                if (hook != null && !Object.class.equals(hook.getDeclaringClass())) {
                    for (Map.Entry<String, ?> other : context.getBeansOfType(superClass).entrySet()) {
                        if (!beanName.equals(other.getKey())) {
                            hook.invoke(other.getValue(), invocation.getArguments());
                        }
                    }
                }
                return ret;
            }
        });
        return proxy.getProxy();
    }
}
